/*
 * Runs a bottom-anchored picker for one field of the user's exam profile, chosen by the SELECTION
 * extra: type, post, area, time or range. Options come from SysAttrsController for type, area and
 * range, from the caller's list for posts, and from the current date for time. Each set fills the
 * RecyclerView and the CPView wheel. A list tap or confirm runs click, which writes the chosen
 * name and value into the cached UserEntity, saves it through UserDataUtil and finishes. Area
 * takes two picks: a province, stored in mData while its cities load, then a city.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.common.SysAttrsEntity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.SPUtil;
import com.common.widget.CPView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.SysAttrsController;
import com.zaltavan.ssydt.app.common.controller.callback.AreaCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.common.model.AreaEntity;
import com.zaltavan.ssydt.app.common.view.adapter.CommonAreaAdapter;
import com.zaltavan.ssydt.app.common.view.adapter.CommonExamInfoAdapter;
import com.zaltavan.ssydt.app.mine.controller.callback.MineMyExamCallBack;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MineMyExamSelectionActivity extends Activity implements SysAttrsCallBack, AreaCallBack, MineMyExamCallBack {
    /**
     * These are the extra keys. Three of the selection values (type, area, range) are also the
     * attribute codes passed to getSysAttrs.
     */
    public static final String SELECTION = "selection";
    public static final String EXAMTYPE = "ExamType";
    public static final String EXAMPOST = "ExamPost";
    public static final String EXAMAREA = "ExamArea";
    public static final String EXAMTIME = "ExamTime";
    public static final String EXAMRANGE = "ExamRange";
    public static final String EXAMPOSTLIST = "EXAMPOSTLIST";
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.cp_view)
    CPView mCPView;
    /**
     * Holds the options for every step except the city step. Fetch callbacks append to it rather
     * than replace it.
     */
    private List<SysAttrsEntity> mMineSysAttrsEntities = new ArrayList<>();
    private CommonExamInfoAdapter mCommonExamInfoAdapter;
    /**
     * Holds the entries from the area callbacks. click reads from it only in the area flow, once
     * mData holds a province value.
     */
    private final List<AreaEntity> mAreaEntities = new ArrayList<>();
    private CommonAreaAdapter mCommonAreaAdapter;
    private UserEntity mUserEntity;
    private String mSelection;
    /**
     * Stays empty until a province is picked in the area flow, which is what switches click to its
     * city step. The time branch also stores its value here.
     */
    private String mData;
    private final SysAttrsController mSysAttrsController = new SysAttrsController();
    private final CommonController mCommonController = new CommonController();
    /**
     * This is the wheel index last reported by CPView. It starts at 1 because confirm uses
     * position - 1, so confirming an untouched wheel picks index 0.
     */
    private int position = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sizes the window to full width at the bottom and sets the slide-in transition before
        // super.onCreate runs.
        initAnim();
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_mine_examselection, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        ViewUtil.setRecycler(this, lvCommonList);
        mCommonExamInfoAdapter = new CommonExamInfoAdapter(mMineSysAttrsEntities);
        mCommonAreaAdapter = new CommonAreaAdapter(this, mAreaEntities);
        // Both adapters send taps straight to click, so a list tap saves immediately with no
        // confirm step.
        mCommonAreaAdapter.setOnItemClickListener((adapter, view, position) -> click(position));
        mCommonExamInfoAdapter.setOnItemClickListener((adapter, view, position) -> click(position));
        mUserEntity = UserDataUtil.getUserInfo();
        // Both launch overloads set this extra, and the switch below, click and
        // updateUserExamInfoSuccess all branch on it.
        mSelection = getIntent().getStringExtra(SELECTION);
        if (mSelection.equals(EXAMPOST)) {
            // Posts arrive serialized from the second launch overload. A missing list leaves the
            // options empty, and setPostList then shows nothing.
            List<SysAttrsEntity> posts = (List<SysAttrsEntity>) getIntent().getSerializableExtra(EXAMPOSTLIST);
            if (posts != null) mMineSysAttrsEntities.addAll(posts);
        }
        switch (mSelection) {
            case EXAMTYPE:// 考试类型
                mSysAttrsController.getSysAttrs(EXAMTYPE, this);
                break;
            case EXAMPOST:// 岗位分类
                setPostList();
                break;
            case EXAMAREA:// 考试地区
                mSysAttrsController.getSysAttrs(EXAMAREA, this);
                break;
            case EXAMTIME:// 考试时间
                getExamTimeAble();
                break;
            case EXAMRANGE:// 时事范围
                mSysAttrsController.getSysAttrs(EXAMRANGE, this);
                break;
        }
    }

    /**
     * Use this form for selections whose options are loaded here, which is every one except the
     * post list.
     */
    public static void launch(Activity activity, String examType) {
        Intent intent = new Intent(activity, MineMyExamSelectionActivity.class);
        intent.putExtra(SELECTION, examType);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String examType,
                              List<SysAttrsEntity> mMineSysAttrsEntities) {
        Intent intent = new Intent(activity, MineMyExamSelectionActivity.class);
        intent.putExtra(SELECTION, examType);
        // The cast throws ClassCastException at runtime if the given list's class does not
        // implement Serializable.
        intent.putExtra(EXAMPOSTLIST, (Serializable) mMineSysAttrsEntities);
        activity.startActivity(intent);
    }

    /**
     * Shared by list taps and the confirm button. Each branch copies the picked entry's name and
     * value into mUserEntity and saves, except the province step, which saves nothing yet.
     */
    private void click(int position) {
        // Positions past the end of the list being picked from are ignored.
        List<?> shown = EXAMAREA.equals(mSelection) && !TextUtils.isEmpty(mData) ? mAreaEntities : mMineSysAttrsEntities;
        if (shown.size() <= position) return;
        switch (mSelection) {
            case EXAMTYPE:// 考试类型
                mUserEntity.setExamTypeId(mMineSysAttrsEntities.get(position).getDictValue());
                mUserEntity.setExamType(mMineSysAttrsEntities.get(position).getDictName());
                updateUserExamInfo(mUserEntity);
                break;
            case EXAMPOST:// 岗位分类
                mUserEntity.setPostId(mMineSysAttrsEntities.get(position).getDictValue());
                mUserEntity.setPostType(mMineSysAttrsEntities.get(position).getDictName());
                updateUserExamInfo(mUserEntity);
                break;
            case EXAMAREA:// 考试地区
                // An empty mData means nothing has been picked yet, so this tap is the province. A
                // later tap, with mData set, reads the city from mAreaEntities.
                if (TextUtils.isEmpty(mData)) {
                    mData = mMineSysAttrsEntities.get(position).getDictValue();
                    mUserEntity.setExamProvince(mMineSysAttrsEntities.get(position).getDictName());
                    mUserEntity.setExamProvinceId(mMineSysAttrsEntities.get(position).getDictValue());
                    // Loads the province's cities; they arrive in getCitysSuccess and are appended
                    // to mAreaEntities.
                    mCommonController.getCitys(mData, this);
                    // The province name and value are also written with SPUtil under these two
                    // keys, apart from the user profile.
                    SPUtil.put(this,"questionsArea", mMineSysAttrsEntities.get(position).getDictName());
                    SPUtil.put(this,"questionsAreaValue", mMineSysAttrsEntities.get(position).getDictValue());
                } else {
                    mUserEntity.setExamCity(mAreaEntities.get(position).getName());
                    mUserEntity.setExamCityId(mAreaEntities.get(position).getId());
                    updateUserExamInfo(mUserEntity);
                }
                break;
            case EXAMTIME:// 考试时间
                // dictValue here is the year and a two-digit month joined by a hyphen, as built in
                // getExamTimeAble.
                mData = mMineSysAttrsEntities.get(position).getDictValue();
                mUserEntity.setExamDate(mData);
                updateUserExamInfo(mUserEntity);
                break;
            case EXAMRANGE:// 时事范围
                mUserEntity.setExamRange(mMineSysAttrsEntities.get(position).getDictName());
                mUserEntity.setExamRangeId(mMineSysAttrsEntities.get(position).getDictValue());
                updateUserExamInfo(mUserEntity);
                break;
        }
    }

    /**
     * Saves through UserDataUtil and closes right away, without waiting on
     * updateUserExamInfoSuccess.
     */
    public void updateUserExamInfo(UserEntity userEntity) {
        UserDataUtil.updateUserInfo(userEntity);
        finish();
    }

    @Override
    public void getSysAttrSuccess(String attrCode, List<SysAttrsEntity> sysAttrsEntities) {
        // Appends the fetched options and makes the exam-info adapter the visible one. An empty
        // result leaves the wheel without items or a listener.
        mMineSysAttrsEntities.addAll(sysAttrsEntities);
        lvCommonList.setAdapter(mCommonExamInfoAdapter);
        mCommonAreaAdapter.notifyDataSetChanged();
        List<String> list = new ArrayList<>();
        for (SysAttrsEntity entity : sysAttrsEntities) {
            list.add(entity.getDictName());
        }
        if (list.size() == 0) {
            return;
        }
        mCPView.setItems(list);
        // The wheel only records its index here; saving waits for the confirm button.
        mCPView.setOnCPViewListener((position, value) -> this.position = position);
    }

    @Override
    public void getSysAttrValueSuccess(SysAttrsEntity sysAttrsEntity) {
    }

    private void setPostList() {
        // Posts come only from the intent, so when none are passed neither the list nor the wheel
        // is filled.
        if (mMineSysAttrsEntities == null || mMineSysAttrsEntities.size() == 0) return;
        lvCommonList.setAdapter(mCommonExamInfoAdapter);
        mCommonAreaAdapter.notifyDataSetChanged();
        List<String> list = new ArrayList<>();
        for (SysAttrsEntity entity : mMineSysAttrsEntities) {
            list.add(entity.getDictName());
        }
        if (list.size() == 0) {
            return;
        }
        mCPView.setItems(list);
        mCPView.setOnCPViewListener((position, value) -> this.position = position);
    }

    /**
     * Builds thirteen monthly options, from this month through the same month next year. For month
     * 11, the first loop gives months 11 and 12 of this year and the second gives months 1 to 11
     * of the next, 2 plus 11 entries.
     */
    public void getExamTimeAble() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //获取当前年份
        int year = c.get(Calendar.YEAR);
        //获取当前月份
        int month = c.get(Calendar.MONTH) + 1;
        List<SysAttrsEntity> list = new ArrayList<>();
        for (int i = 0; i <= 12 - month; i++) {
            SysAttrsEntity entity = new SysAttrsEntity();
            // Calendar.MONTH is zero-based, hence the +1 above. Names use the year and month
            // characters and values a hyphen, both with two-digit months.
            entity.setDictName(String.format("%s年%02d月", year, month + i));
            entity.setDictValue(String.format("%s-%02d", year, month + i));
            list.add(entity);
        }
        for (int i = 0; i < month; i++) {
            SysAttrsEntity entity = new SysAttrsEntity();
            entity.setDictName(String.format("%s年%02d月", year + 1, i + 1));
            entity.setDictValue(String.format("%s-%02d", year + 1, i + 1));
            list.add(entity);
        }
        mMineSysAttrsEntities.addAll(list);
        lvCommonList.setAdapter(mCommonExamInfoAdapter);
        mCommonExamInfoAdapter.notifyDataSetChanged();
        List<String> list2 = new ArrayList<>();
        for (SysAttrsEntity entity : list) {
            list2.add(entity.getDictName());
        }
        if (list2.size() == 0) {
            return;
        }
        mCPView.setItems(list2);
        mCPView.setOnCPViewListener((position, value) -> this.position = position);
    }

    @Override
    public void getProvincesSuccess(List<AreaEntity> entities) {
        // Appends rather than replaces. The area adapter becomes the visible one. getCitys hands
        // the picked province's cities back here, so the wheel then shows them for the city step.
        mAreaEntities.addAll(entities);
        lvCommonList.setAdapter(mCommonAreaAdapter);
        mCommonAreaAdapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        for (AreaEntity entity : mAreaEntities) {
            names.add(entity.getName());
        }
        if (names.size() == 0) {
            return;
        }
        // Resets the wheel index so confirm maps to the first entry of the new list.
        position = 1;
        mCPView.setItems(names);
        mCPView.setOnCPViewListener((position, value) -> this.position = position);
    }

    @Override
    public void getCitysSuccess(List<AreaEntity> entities) {
        // Cities are appended. mData is already set by now, so taps on this list take click's city
        // branch.
        mAreaEntities.addAll(entities);
        lvCommonList.setAdapter(mCommonAreaAdapter);
        mCommonAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCountysSuccess(List<AreaEntity> entities) {
        // Appends county entries the same way as cities, with the area adapter shown.
        mAreaEntities.addAll(entities);
        lvCommonList.setAdapter(mCommonAreaAdapter);
        mCommonAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUserExamInfoSuccess() {
        // Picks a success message for the current selection, then finishes.
        switch (mSelection) {
            case EXAMTYPE:// 考试类型
                showMsg("更新考试类型成功");
                break;
            case EXAMPOST:// 岗位分类
                showMsg("更新岗位类别成功");
                break;
            case EXAMAREA:// 考试地区
                showMsg("更新考试地区成功");
                break;
            case EXAMTIME:// 考试时间
                showMsg("更新考试时间成功");
                break;
            case EXAMRANGE:// 时事范围
                showMsg("更新时事范围成功");
                break;
        }
        finish();
    }

    @Override
    public void getUserExamInfoSuccess() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    private void initAnim() {
        Window window = this.getWindow();
        // Zero padding and these attributes make the window span the full width at the bottom
        // edge, at its content's height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Slides the activity in from the bottom.
        this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Cancel closes without saving anything; confirm saves the entry the wheel last reported.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The wheel index is one ahead of the list index, so position 1 confirms entry 0.
                click(position - 1);
                break;
        }
    }
}
