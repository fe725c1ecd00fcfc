/*
 * Runs a timed mock exam: the area id from the launching intent goes to ExamMockController, whose
 * success callback builds one ExamQZSTFragment per question in a ViewPager and starts a one-second
 * counter on the Handler. Answers arrive as EventBus events and are written into the shared
 * QZSTExamQuestionEntity, which is also serialized to open MockCardActivity. A MockSubmitEvent
 * turns the answered questions into a QZSTSyncExamEntity for the controller, and a successful
 * submit opens the report screen. initView must run before getData, since it reads the area id,
 * registers for events and creates the Handler that the load callback posts to.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTFragment;
import com.zaltavan.ssydt.app.mock.controller.ExamMockController;
import com.zaltavan.ssydt.dialog.MockEndDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.event.MockSubmitEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.sirdc.com.xclibrary.utils.FormatUtil;

/**
 * describe :考试页面
 */
public class MockExamActivity extends BaseActivity implements ExamQuestionCallBack, ExamCardCallBack {
    /**
     * Intent extra key under which launch stores the area id and initView reads it back.
     */
    private static final String KEY_AREA = "key_area";
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;
    @BindView(R.id.tv_exam_no)
    CommonTextView tvExamNo;
    @BindView(R.id.cl_exam_layout)
    ConstraintLayout clExamLayout;
    /**
     * Elapsed exam seconds, raised once per tick of runnable; it is copied into the entity for the
     * card and into the submit payload.
     */
    private int mCurrentExamTime = 0;
    private ExamPageAdapter mExamPageAdapter;
    /**
     * Loaded paper; null until the load succeeds. goToExamCard and onBackPressed treat null as no
     * paper loaded, while the event handlers assume it is set.
     */
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;
    /**
     * Always false; it is only forwarded to MockCardActivity.
     */
    private final Boolean isSubmit = false;
    private Handler mHandler;
    private String mAreaId = "";
    private MaterialDialog materialDialog;
    private final ExamMockController mockController = new ExamMockController();
    private MockEndDialog mockEndDialog;

    /**
     * Count-up timer: each run adds one second, shows the formatted time and re-posts itself one
     * second later, so the clock advances only while this chain continues.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            mCurrentExamTime++;
            String time = FormatUtil.examTime2Number2((long) mCurrentExamTime);
            if (tvExamTime != null && !TextUtils.isEmpty(time)) {
                tvExamTime.setText(time);
            }
            // At 2700 ticks, about 45 minutes at one per second, the chain is not re-posted, so
            // the clock stops and the end dialog is shown.
            if (mCurrentExamTime >= 2700) {
                //考试结束
                showEndDialog();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the pending tick so the timer never updates views after destruction.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        // Dismissing the dialog before super.onDestroy keeps its window from outliving the
        // activity.
        if (materialDialog != null) {
            materialDialog.superDismiss();
            materialDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Entry point: areaId becomes the KEY_AREA extra that getData later passes to the controller.
     */
    public static void launch(Activity activity, String areaId) {
        Intent intent = new Intent(activity, MockExamActivity.class);
        intent.putExtra(KEY_AREA, areaId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_mock;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before any data load so that page, answer and submit events are received from
        // now until onDestroy unregisters.
        EventBus.getDefault().register(this);
        mAreaId = getIntent().getStringExtra(KEY_AREA);
        // Created here so it exists before getData; the load callback posts the timer to it.
        mHandler = new Handler();
        vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 0 of 20 pages shows "1/20".
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                // On reaching the last page a snackbar offers a shortcut to the answer card, the
                // same path as the card icon.
                if (position == vpExamContent.getAdapter().getCount() - 1) {//提示
                    Snackbar.make(clExamLayout, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG)
                            .setAction("去交卷", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToExamCard();
                                }
                            }).show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void getData() {
        mockController.getExamMockList(mAreaId, this);
    }

    private void showEndDialog() {
        if (mockEndDialog == null) {
            mockEndDialog = new MockEndDialog(this);
        }
        mockEndDialog.show();
    }

    @Override
    public void getExamQuestionsSuccess(QZSTExamQuestionEntity bwhExamQuestionEntity) {
        // A null or empty question list is handled alike: a message, then close, with the timer
        // never started.
        List<QZSTExamQuestionEntity.QuestionsBean> questionList = bwhExamQuestionEntity.getQuestions();
        int count = questionList != null ? questionList.size() : 0;
        if (count == 0) {
            showMsg("无相关题库");
            finish();
            return;
        }
        // The count stored here is what later handlers use as the loop bound and the last-page
        // index.
        bwhExamQuestionEntity.setQuestionNumber(count);
        // The clock starts only once questions exist; the first tick runs at once, so the display
        // reads one second right away.
        mHandler.post(runnable);
        tvExamTitle.setText(bwhExamQuestionEntity.getPaperName());
        tvExamNo.setText("1/" + count);
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        for (int i = 0; i < count; i++) {
            // Each question reaches its fragment as a JSON string rather than as an object.
            String question = GsonManager.beanToGson(questionList.get(i));
            mExamPageAdapter.addFragment(ExamQZSTFragment.newInstance(question));
        }
        // A limit equal to the page count keeps every question fragment alive, so pages are not
        // recreated as the user moves between them.
        vpExamContent.setOffscreenPageLimit(mExamPageAdapter.getCount());//一次性加载完所有fragment
        vpExamContent.setAdapter(mExamPageAdapter);
        // Assigned last, so the card and back handlers see a paper only after the pager is
        // populated.
        mQZSTExamQuestionEntity = bwhExamQuestionEntity;
    }

    @Override
    public void getExamQuestionsFailed(boolean isFail) {
        finish();
    }

    @Override
    @OnClick({R.id.ivBack, R.id.iv_exam_card})
    public void onClick(View view) {
        // Both ids are wired through the binding class; any other id is ignored.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
        }
    }


    @Override
    public void syncExamProgressSuccess() {
        finish();
    }

    @Override
    public void submitExamCardSuccess() {
        MockReportActivity.Companion.launch(this, mQZSTExamQuestionEntity.getPaperId());
        finish();
    }

    /**
     * @description: 去交卷
     */
    private void goToExamCard() {
        // Does nothing until a paper is loaded.
        if (mQZSTExamQuestionEntity == null) {
            return;
        }
        // The elapsed time is stamped on the entity before serializing, so the card receives the
        // whole paper with every recorded answer plus the time so far.
        mQZSTExamQuestionEntity.setUserTime(mCurrentExamTime);
        MockCardActivity.launch(this, GsonManager.beanToGson(mQZSTExamQuestionEntity), isSubmit);
    }

    /**
     * @description: 退出确认弹窗
     */
    private void showCloseDialog() {
        // The dialog is created once and reused; its content and listeners are set again on each
        // call.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(this);
        }
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("要退出考试吗？")
                .btnText("退出", "继续答题")
                .showAnim(new BounceEnter())
                .show();
        // "退出" finishes the activity; "继续答题" only dismisses, and the timer has kept running
        // throughout.
        materialDialog.setOnBtnClickL(
                () -> finish(),
                () -> materialDialog.superDismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer currentIndex) {
        vpExamContent.setCurrentItem(currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent autoEvent) {
        // The index is read before the delay, so the 300 ms jump is relative to the page answered;
        // on the last page index + 1 is past the end and ViewPager clamps it.
        int currentIndex = vpExamContent.getCurrentItem();
        if (autoEvent.isAutoChangePage()) {
            new Handler().postDelayed(() -> changePageIndex(currentIndex + 1), 300);
        }
        // The selection is stored on the question under the current page, keeping the shared
        // entity in step with what the card will serialize.
        mQZSTExamQuestionEntity.getQuestions().get(currentIndex).setUserAnswers(autoEvent.getCurrentSelection());
        // Answering the last question, e.g. index 19 of 20, opens the answer card.
        if (currentIndex == mQZSTExamQuestionEntity.getQuestionNumber() - 1) {
            goToExamCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitExam(MockSubmitEvent autoEvent) {
        // Only answered questions are copied: one with an empty answer list is left out rather
        // than sent blank.
        QZSTSyncExamEntity bwhSyncExamEntity = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> questions = new ArrayList<>();
        for (int j = 0; j < mQZSTExamQuestionEntity.getQuestionNumber(); j++) {
            QZSTSyncExamEntity.QuestionsBean questionsBean1 = new QZSTSyncExamEntity.QuestionsBean();
            if (mQZSTExamQuestionEntity.getQuestions().get(j).getUserAnswers().size() != 0) {
                // The numeric id is turned into a string by concatenation.
                questionsBean1.setQuestionId(mQZSTExamQuestionEntity.getQuestions().get(j).getQuestionId() + "");
                questionsBean1.setUserAnswers(mQZSTExamQuestionEntity.getQuestions().get(j).getUserAnswers());
                questionsBean1.setSequence(mQZSTExamQuestionEntity.getQuestions().get(j).getSequence());
                questions.add(questionsBean1);
            }
        }
        bwhSyncExamEntity.setQuestions(questions);
        // The live counter: when the clock runs out the end dialog submits without the card.
        bwhSyncExamEntity.setUserTime(mCurrentExamTime);
        bwhSyncExamEntity.setPaperId(mQZSTExamQuestionEntity.getPaperId());
        // This activity is passed as the callback for the submit result.
        mockController.submitExamCard(bwhSyncExamEntity, this);
    }

    @Override
    public void onBackPressed() {
        // Before a paper loads, back exits at once; afterwards it asks for confirmation.
        if (mQZSTExamQuestionEntity != null) {
            showCloseDialog();
        } else {
            finish();
        }
    }
}
