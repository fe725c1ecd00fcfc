/*
 * Lets the user pick an exam area in two steps on one list. getData loads the current user and
 * requests the exam-area dictionary, and its arrival fills the province list and shows it. A
 * province tap records the province on the user and requests that province's areas; those results
 * fill a second list and replace the adapter. A tap in that second step records the city, saves
 * the user and closes the screen.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseActivity;
import com.common.common.SysAttrsEntity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.SysAttrsController;
import com.zaltavan.ssydt.app.common.controller.callback.AreaCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.common.model.AreaEntity;
import com.zaltavan.ssydt.app.common.view.adapter.CommonAreaAdapter;
import com.zaltavan.ssydt.app.common.view.adapter.CommonExamInfo2Adapter;
import com.zaltavan.ssydt.app.mine.controller.callback.MineMyExamCallBack;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 考试地区选择页
 */
public class ExamSelectionAreaActivity extends BaseActivity implements SysAttrsCallBack,
    AreaCallBack, MineMyExamCallBack {

  @BindView(R.id.lv_common_list)
  RecyclerView lvCommonList;
  @BindView(R.id.rl_common_refreshView)
  SmartRefreshLayout rlCommonRefreshView;
  /**
   * Holds the value of the chosen province. While it is empty the province step is active and
   * click indexes the province list; otherwise click indexes the city list.
   */
  private String mData;

  /**
   * Set in getData, changed in place by click, then saved whole by updateUserExamInfo.
   */
  private UserEntity mUserEntity;
  private CommonExamInfo2Adapter mCommonExamInfoAdapter;
  private CommonAreaAdapter mCommonAreaAdapter;
  private List<SysAttrsEntity> mProvinceList = new ArrayList<>();
  private List<AreaEntity> mCityList = new ArrayList<>();

  private SysAttrsController mSysAttrsController = new SysAttrsController();
  private CommonController mCommonController = new CommonController();

  public static void launch(Activity activity, String status) {
    Intent intent = new Intent(activity, ExamSelectionAreaActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {

    rlCommonRefreshView.setEnableRefresh(false);
    rlCommonRefreshView.setEnableLoadMore(false);
    mCommonExamInfoAdapter = new CommonExamInfo2Adapter(mProvinceList);
    mCommonAreaAdapter = new CommonAreaAdapter(this, mCityList);
    ViewUtil.setRecycler(this, lvCommonList);
    // Both adapters feed the same handler, and click decides which list the position belongs to
    // from mData, not from which adapter fired.
    mCommonExamInfoAdapter.setOnItemClickListener((adapter, view, position) -> click(position));
    mCommonAreaAdapter.setOnItemClickListener((adapter, view, position) -> click(position));
  }

  private void click(int position) {
    if (TextUtils.isEmpty(mData)) {
      mData = mProvinceList.get(position).getDictValue();
      mUserEntity.setExamProvince(mProvinceList.get(position).getDictName());
      mUserEntity.setExamProvinceId(mProvinceList.get(position).getDictValue());
      mCommonController.getCitys(mData, ExamSelectionAreaActivity.this);
    } else {
      // An empty city list means no areas arrived, so the tap cannot be resolved and only a toast
      // is shown.
      if (mCityList.size() != 0) {
        mUserEntity.setExamCity(mCityList.get(position).getName());
        mUserEntity.setExamCityId(mCityList.get(position).getId());
        updateUserExamInfo(mUserEntity);
      } else {
        ToastUtil.showShortToast(ExamSelectionAreaActivity.this, "网络异常");
      }
    }
  }

  @Override
  public void getData() {
    mUserEntity = UserDataUtil.getUserInfo();
    mSysAttrsController.getSysAttrs("ExamArea", ExamSelectionAreaActivity.this);
  }

  /**
   * Saves the edited user through UserDataUtil and closes the screen at once.
   */
  public void updateUserExamInfo(UserEntity userEntity) {
    UserDataUtil.updateUserInfo(userEntity);
    finish();
  }

  @Override
  public void getSysAttrSuccess(String code, List<SysAttrsEntity> sysAttrsList) {
    // Appends to the list the adapter already holds, and attaches that adapter only here, once
    // data exists, rather than in initView.
    mProvinceList.addAll(sysAttrsList);
    lvCommonList.setAdapter(mCommonExamInfoAdapter);
    mCommonExamInfoAdapter.notifyDataSetChanged();
  }

  @Override
  public void getSysAttrValueSuccess(SysAttrsEntity sysAttrsEntity) {

  }

  @Override
  public void getProvincesSuccess(List<AreaEntity> provinceList) {
    // Results land in mCityList, which click treats as the city step, and the shared RecyclerView
    // switches to the area adapter.
    mCityList.addAll(provinceList);
    lvCommonList.setAdapter(mCommonAreaAdapter);
    mCommonAreaAdapter.notifyDataSetChanged();
  }

  @Override
  public void getCitysSuccess(List<AreaEntity> cityList) {

  }

  @Override
  public void getCountysSuccess(List<AreaEntity> countysList) {

  }

  @Override
  public void getUserExamInfoSuccess() {

  }

  @Override
  public void updateUserExamInfoSuccess() {
    showMsg("更新考试地区成功");
    finish();
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_exam_selection_area;
  }
}
