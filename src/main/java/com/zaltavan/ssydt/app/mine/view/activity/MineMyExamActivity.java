/*
 * Lets the user view and submit an exam plan: area, range, type, date and position type. Data
 * flows in a fixed order. initView requests the "position_type" attributes, getSysAttrSuccess
 * stores them in mPostList and then requests the user's exam info, and getUserExamInfoSuccess
 * redraws the rows. onResume also redraws the rows from the cached user, so they update after a
 * selection screen returns. Submitting asks for confirmation, checks the displayed values, and
 * sends the user's stored ids. Update success triggers setting the exam progress, and that success
 * closes the screen.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.SysAttrsEntity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.SysAttrsController;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.exam.controller.ExamProgressController;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamProgressCallBack;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineMyExamCallBack;
import com.zaltavan.ssydt.app.mine.model.UserExamInfoEntity;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：设置考试计划页面
 */
public class MineMyExamActivity extends BaseActivity implements MineMyExamCallBack, ExamProgressCallBack, SysAttrsCallBack {
    //。。。。。。。。。。。。。。。。。。。。试图控件。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    @BindView(R.id.ll_mine_examScope)
    LinearLayout llMineExamScope;
    @BindView(R.id.ll_mine_examPlace)
    LinearLayout llMineExamPlace;
    @BindView(R.id.ll_mine_examType)
    LinearLayout llMineExamType;
    @BindView(R.id.ll_mine_examTime)
    LinearLayout llMineExamTime;
    @BindView(R.id.ll_mine_postType)
    LinearLayout llMinePostType;
    @BindView(R.id.tv_exam_area)
    CommonTextView tvExamArea;
    @BindView(R.id.tv_exam_range)
    CommonTextView tvExamRange;
    @BindView(R.id.tv_exam_type)
    CommonTextView tvExamType;
    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;
    @BindView(R.id.tv_exam_post)
    CommonTextView tvExamPost;
    /**
     * Submit button; it opens the confirmation dialog and does not submit directly.
     */
    @BindView(R.id.tv_exam_submit)
    CommonTextView tvExamSubmit;
    //。。。。。。。。。。。。。。。。。。。。。。。。。。。。数据请求。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    private MineInformationController mMineInformationController = new MineInformationController();
    /**
     * Used only after a successful exam-info update, to set the exam progress.
     */
    private ExamProgressController mExamProgressController = new ExamProgressController();
    private SysAttrsController mSysAttrsController = new SysAttrsController();
    /**
     * Position types from the attribute request. Each successful response is appended, and the
     * list both resolves the stored post id to a display name and feeds the position selection
     * screen.
     */
    private List<SysAttrsEntity> mPostList = new ArrayList<>();


    //。。。。。。。。。。。。。。。。。。。。继承重写。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineMyExamActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_myexam;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts the load chain; the user exam info is requested only after this returns, so the
        // post name can be resolved against a filled mPostList.
        mSysAttrsController.getSysAttrs("position_type", this);//请求职位类型
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from selection screens opened in onClick.
        super.onResume();
        //显示用户当前考试信息
        showUserExamInfo();
    }

    private void showUserExamInfo() {
        UserEntity userInfo = UserDataUtil.getUserInfo();
        String examType = userInfo.getExamType();
        String examName = userInfo.getExamRange();
        String examPlaceName = userInfo.getExamProvince();
        // Only the province is checked for emptiness when choosing between this combined text and
        // the placeholder.
        String examPlace = examPlaceName + " " + userInfo.getExamCity();
        String examdate = userInfo.getExamDate();
        String positionType = userInfo.getPostId();
        // makeExamPlan later compares the displayed text with the same "未设置" placeholder, so these
        // literals must stay identical.
        tvExamArea.setText(TextUtils.isEmpty(examPlaceName) ? "未设置" : examPlace);
        tvExamRange.setText(TextUtils.isEmpty(examName) ? "未设置" : examName);
        tvExamType.setText(TextUtils.isEmpty(examType) ? "未设置" : examType);
        // A non-empty date is converted to its Chinese display form by FormatUtil.
        tvExamTime.setText(!TextUtils.isEmpty(examdate) ? FormatUtil.examTime2Chinese(examdate) : "未设置");
        // Matches the stored post id against each dictValue and shows the first matching dictName.
        // If nothing matches, for example before mPostList is loaded, the row keeps its previous
        // text. An empty id shows "无".
        if (!TextUtils.isEmpty(positionType)) {
            for (int i = 0; i < mPostList.size(); i++) {
                if (positionType.equals(mPostList.get(i).getDictValue())) {
                    tvExamPost.setText(mPostList.get(i).getDictName());
                    return;
                }
            }
        } else {
            tvExamPost.setText("无");
        }
    }

    /**
     * Each row opens a selection screen with a key string telling it which field to edit; area
     * uses its own activity.
     */
    @OnClick({R.id.ll_mine_examScope, R.id.ll_mine_examPlace, R.id.ll_mine_examType, R.id.ll_mine_postType, R.id.ll_mine_examTime, R.id.tv_exam_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_examScope:
                MineMyExamSelectionActivity.launch(this, "ExamRange");
                break;
            case R.id.ll_mine_examPlace:
                ExamSelectionAreaActivity.launch(this, "ExamArea");
                break;
            case R.id.ll_mine_examType:
                MineMyExamSelectionActivity.launch(this, "ExamType");
                break;
            case R.id.ll_mine_examTime:
                MineMyExamSelectionActivity.launch(this, "ExamTime");
                break;
            case R.id.ll_mine_postType:
                // Passes the loaded position types as the choices, which is an empty list if the
                // attribute request has not returned yet.
                MineMyExamSelectionActivity.launch(this, "ExamPost", mPostList);
                break;
            case R.id.tv_exam_submit:
                // Warns that changing exam info restarts practice and deletes current progress.
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.titleTextColor(Color.parseColor("#33a9e5"))
                        .content("修改考试信息会重新开始全真刷题，当前刷题进度会删除且无法恢复，是否确认修改？")
                        .btnText("取消", "确定")
                        .showAnim(new BounceEnter())
                        .show();
                // The first listener handles the left "取消" button and just dismisses. The second
                // listener handles "确定": it runs makeExamPlan and then dismisses.
                dialog.setOnBtnClickL(dialog::superDismiss,
                        () -> {
                            makeExamPlan();
                            dialog.superDismiss();
                        });
                break;
        }
    }

    /**
     * 请求成功后显示用户考试信息
     */
    @Override
    public void getUserExamInfoSuccess() {
        // Redraws after the server copy of the exam info is fetched.
        showUserExamInfo();
    }

    /**
     * 修改考试信息成功后设置刷题进度
     */
    @Override
    public void updateUserExamInfoSuccess() {
        // Second step of the submit chain: after the exam info is saved, the exam progress is set.
        mExamProgressController.setUserExamProgress(this);
    }

    /**
     * 提交考试计划
     */
    private void makeExamPlan() {
        // Validates the displayed texts, not the user fields. For example, an empty post id shows
        // "无" in the post row, which fails this check and shows "请先完善考试信息".
        if (!tvExamArea.getText().toString().equals("未设置") && !tvExamRange.getText().toString().equals("未设置") &&
                !tvExamType.getText().toString().equals("未设置") && !tvExamTime.getText().toString().equals("未设置") && !tvExamPost.getText().toString().equals("无")) {
            //获取当前用户考试信息，提交修改
            UserEntity userInfo = UserDataUtil.getUserInfo();
            UserExamInfoEntity examPlanEntity = new UserExamInfoEntity();
            // The request sends ids from the cached user, not the display names shown in the rows.
            examPlanEntity.setExamRange(userInfo.getExamRangeId());
            examPlanEntity.setExamType(userInfo.getExamTypeId());
            examPlanEntity.setExamProvince(userInfo.getExamProvinceId());
            examPlanEntity.setExamCity(userInfo.getExamCityId());
            examPlanEntity.setExamDate(userInfo.getExamDate());
            examPlanEntity.setPositionType(userInfo.getPostId());//设置职位类型
            mMineInformationController.updateUserExamInfo(examPlanEntity, this);
        } else {
            showMsg("请先完善考试信息");
        }
    }

    /**
     * 设置考试成功
     */
    @Override
    public void setUserExamProgressSuccess() {
        // The screen closes only after both the info update and the progress setting have
        // succeeded.
        showMsg("制定考试计划成功");
        finish();
    }


    @Override
    public void getSysAttrSuccess(String dictNo, List<SysAttrsEntity> result) {
        // Appends the position types before fetching user info, which keeps the order that
        // showUserExamInfo needs.
        mPostList.addAll(result);
        mMineInformationController.getUserExamInfo(this);
    }

    @Override
    public void delUserExamProgressSuccess() {

    }

    @Override
    public void getUserExamProgressSuccess(UserExamProgressEntity result) {
    }

    @Override
    public void getSysAttrValueSuccess(SysAttrsEntity result) {

    }
}
