/*
 * Runs one paper record on a ViewPager. getData asks QuestionsController for the record;
 * getQuestionsSuccess builds one fragment per question, resumes at the saved page and time, and
 * restarts the one-second Handler tick shown in the header. Answers arrive as AutoChangePageEvent
 * over EventBus and are kept both on the question beans and in filterMap. buildProgress turns
 * filterMap into a QuestionsSyncEntity, which is sent when leaving or before reloading after VIP
 * is opened. EventBus registration in initView is paired with unregister in onDestroy, and
 * background music follows onResume, onPause and Boolean events.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsCallBack;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsSyncEntity;
import com.zaltavan.ssydt.app.questions.view.QuestionsFragment;
import com.zaltavan.ssydt.app.questions.view.QuestionsTestFragment;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.event.OpenVipEvent;
import com.zaltavan.ssydt.event.QuestionRefreshEvent;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试卷练习: starts (or resumes) a record of one paper, one page per question. Questions the user
 * is not authorized for stay blank and offer VIP; when VIP is opened the progress is saved and the
 * paper reloaded. Leaving saves progress, the answer card submits.
 */
public class QuestionsExamActivity extends BaseActivity implements QuestionsCallBack {
    /**
     * Also serves as the default value of the "exam_mode" preference; that value picks
     * QuestionsFragment for each page, and any other stored value picks QuestionsTestFragment.
     */
    public static final String EXAM = "exam";
    private static final String PAPERID = "paperId";
    private static final String ISVIPRULE = "isVipRule";

    private TextView tvExamTime;
    private TextView tvExamTitle;
    private TextView tvExamNo;
    private ViewPager vpExamContent;
    private View flExamGuide;
    private CoordinatorLayout clExamLayout;

    /**
     * One controller serves the first load, the progress sync and the reload after VIP is opened.
     */
    private final QuestionsController mQuestionsController = new QuestionsController();
    private ExamPageAdapter mExamPageAdapter;
    /**
     * Stays null until the first successful load; back, share and the answer card check it before
     * they use the record.
     */
    private QuestionsEntity mQuestionsEntity;
    private long mPaperId;
    //提交时是否受vip权限限制
    private boolean mIsVipRule;
    //题目questionId -> 所选答案
    private final Map<Long, List<Integer>> filterMap = new HashMap<>();
    /**
     * Read once in initView, so a preference change affects only the pages built on the next load.
     */
    private String mExamMode;
    private MediaPlayer mMediaPlayer;
    private Handler mHandler;
    /**
     * Elapsed seconds. It restarts from the record's saved userTime on each load, so time keeps
     * accumulating across sessions.
     */
    private int mCurrentExamTime = 0;
    /**
     * The runnable increments before it displays, and mHandler.post runs it at once. For example,
     * a saved userTime of 59 shows 60 straight away, then 61 a second later. It reposts itself
     * until removeCallbacks stops it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentExamTime++;
            String time = FormatUtil.examTime2Number((long) mCurrentExamTime);
            // An empty formatted string leaves the previous time on screen.
            if (!TextUtils.isEmpty(time)) {
                tvExamTime.setText(time);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * A paper of the question bank: handing it in is under the VIP rule.
     */
    public static void launch(Activity activity, long paperId) {
        launch(activity, paperId, true);
    }

    public static void launch(Activity activity, long paperId, boolean isVipRule) {
        Intent intent = new Intent(activity, QuestionsExamActivity.class);
        intent.putExtra(PAPERID, paperId);
        intent.putExtra(ISVIPRULE, isVipRule);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvExamTime = findViewById(R.id.tv_exam_time);
        tvExamTitle = findViewById(R.id.tv_exam_title);
        tvExamNo = findViewById(R.id.tv_exam_no);
        vpExamContent = findViewById(R.id.vp_exam_content);
        flExamGuide = findViewById(R.id.fl_exam_guide);
        clExamLayout = findViewById(R.id.cl_exam_layout);
        // All five views route to onClick.
        for (int id : new int[]{R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_share, R.id.iv_exam_more, R.id.fl_exam_guide}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        findViewById(R.id.iv_exam_favo).setVisibility(View.GONE);

        // Missing extras read as paperId 0 and isVipRule false.
        mPaperId = getIntent().getLongExtra(PAPERID, 0);
        mIsVipRule = getIntent().getBooleanExtra(ISVIPRULE, false);
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
        vpExamContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: index 4 of 10 pages shows 5/10.
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                // A locked question shows the VIP dialog on every visit. Only an unlocked last
                // page offers the snackbar shortcut to the answer card.
                if (!mQuestionsEntity.getQuestions().get(position).isAuthorization()) {
                    new ExamVipDialog(QuestionsExamActivity.this).show();
                } else if (position == mExamPageAdapter.getCount() - 1) {
                    Snackbar.make(clExamLayout, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG)
                            .setAction("去交卷", v -> goToExamCard()).show();
                }
            }
        });
        // The Handler is created on the main thread, so the tick runs there and can write
        // tvExamTime directly.
        mHandler = new Handler();
        // The guide overlay stays visible until it is tapped; onClick then stores examGuide as
        // true, so it never shows again.
        if (!(Boolean) SPUtil.get(this, "examGuide", false)) {
            flExamGuide.setVisibility(View.VISIBLE);
        }
        mExamMode = (String) SPUtil.get(this, "exam_mode", EXAM);
        EventBus.getDefault().register(this);
        // The player is created but not started; playback begins only through openExamBgm, and
        // looping keeps it repeating.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void getData() {
        // The result comes back to getQuestionsSuccess or getQuestionsFailed.
        mQuestionsController.getQuestions(mPaperId, this);
    }

    /**
     * Also called again after VIP was opened: the pages are then built anew from the reloaded
     * paper.
     */
    @Override
    public void getQuestionsSuccess(QuestionsEntity entity) {
        // A null or empty question list closes the screen with a message instead of building an
        // empty pager.
        if (entity.getQuestions() == null || entity.getQuestions().isEmpty()) {
            showMsg("无相关题库");
            finish();
            return;
        }
        mQuestionsEntity = entity;
        tvExamTitle.setText(entity.getPaperName());
        // Removing the callback before posting keeps a reload from running two ticks, which would
        // count 2 seconds for every real second.
        mHandler.removeCallbacks(runnable);
        mCurrentExamTime = entity.getUserTime();
        mHandler.post(runnable);
        // Answers from before a reload were sent with the progress in openVipSuccess, so the map
        // restarts empty for the rebuilt pages.
        filterMap.clear();
        mExamPageAdapter.clearFragmentList();
        for (QuestionsEntity.QuestionsBean question : entity.getQuestions()) {
            // Each fragment receives its question as JSON text, not as the bean itself.
            String json = GsonManager.beanToGson(question);
            mExamPageAdapter.addFragment(EXAM.equals(mExamMode)
                    ? QuestionsFragment.newInstance(json) : QuestionsTestFragment.newInstance(json));
        }
        // Notifying after the clear and refill makes the pager drop the old pages and show the new
        // ones.
        mExamPageAdapter.notifyDataSetChanged();
        // Clamps the resume page to the last one: finishNumber 12 with 10 questions gives index 9,
        // shown as 10/10. The counter is set here because setCurrentItem may not call
        // onPageSelected when the page does not change, for example when resuming at 0.
        int current = Math.min(entity.getFinishNumber(), mExamPageAdapter.getCount() - 1);
        tvExamNo.setText((current + 1) + "/" + mExamPageAdapter.getCount());
        vpExamContent.setCurrentItem(current);
    }

    @Override
    public void getQuestionsFailed() {
        // A failed load shows the status layout over the pager; nothing else is built.
        initStatusLayout(vpExamContent);
    }

    /**
     * The answers given on this screen, the page to resume at and the time used.
     */
    private QuestionsSyncEntity buildProgress() {
        QuestionsSyncEntity syncEntity = new QuestionsSyncEntity();
        List<QuestionsSyncEntity.QuestionsBean> questions = new ArrayList<>();
        // HashMap order is not fixed, so entries come out in arbitrary order. Each question
        // appears once, holding its latest answer.
        for (Map.Entry<Long, List<Integer>> answer : filterMap.entrySet()) {
            QuestionsSyncEntity.QuestionsBean bean = new QuestionsSyncEntity.QuestionsBean();
            bean.setQuestionId(answer.getKey());
            bean.setUserAnswers(answer.getValue());
            questions.add(bean);
        }
        syncEntity.setQuestions(questions);
        // The 0-based index of the page on screen, which getQuestionsSuccess uses as the resume
        // page next time.
        syncEntity.setFinishNumber(vpExamContent.getCurrentItem());
        syncEntity.setUserTime(mCurrentExamTime);
        return syncEntity;
    }

    @Override
    public void syncQuestionsProgressSuccess() {
        // Listeners receive the paper id and the page reached. The screen closes only in this
        // success callback, so the user stays here until a save succeeds.
        EventBus.getDefault().post(new QuestionRefreshEvent(mPaperId, "01", vpExamContent.getCurrentItem()));
        finish();
    }

    //开通vip后，保存进度并刷新题目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVipSuccess(OpenVipEvent event) {
        // Boolean.TRUE.equals treats a null flag as false. Before the first load there is no
        // record to save, so the event is ignored.
        if (Boolean.TRUE.equals(event.getOpenVip()) && mQuestionsEntity != null) {
            mQuestionsController.openVipRefreshQuestions(mPaperId, mQuestionsEntity.getRecordId(), buildProgress(), this);
        }
    }

    private void goToExamCard() {
        if (mQuestionsEntity == null) return;
        // Writes the current elapsed seconds onto the record so the answer card sees them; the
        // chosen answers were already set on the beans by autoChangePage.
        mQuestionsEntity.setUserTime(mCurrentExamTime);
        QuestionsCardActivity.launch(this, mPaperId, GsonManager.beanToGson(mQuestionsEntity), false, mIsVipRule);
    }

    private void showCloseDialog() {
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content("要退出练习吗？\n当前答题进度将被保存")
                .btnText("退出并保存进度", "继续答题").showAnim(new BounceEnter()).show();
        materialDialog.setOnBtnClickL(() -> {
            // Only starts the save; the screen closes later, in syncQuestionsProgressSuccess.
            mQuestionsController.syncQuestionProgress(mQuestionsEntity.getRecordId(), buildProgress(), this);
            materialDialog.superDismiss();
        }, materialDialog::superDismiss);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent event) {
        // The index is captured before the delayed page change, so the answer is stored for the
        // question actually answered, not the next one.
        final int currentIndex = vpExamContent.getCurrentItem();
        if (event.isAutoChangePage()) {
            // The move to the next page waits 300 ms; on the last page the index would pass the
            // end, and the answer card is opened below.
            new Handler().postDelayed(() -> vpExamContent.setCurrentItem(currentIndex + 1), 300);
        }
        QuestionsEntity.QuestionsBean question = mQuestionsEntity.getQuestions().get(currentIndex);
        question.setUserAnswers(event.getCurrentSelection());
        filterMap.put(question.getQuestionId(), event.getCurrentSelection());
        // Answering the last question opens the answer card.
        if (currentIndex == mQuestionsEntity.getQuestions().size() - 1) {
            goToExamCard();
        }
    }

    //答题卡选中的题目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {
        // The answer card sends a page index as a bare Integer event, and the pager jumps to that
        // page.
        vpExamContent.setCurrentItem(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
        if (mMediaPlayer == null) return;
        // Starts or pauses only when the state actually changes, so repeated events do not restart
        // the music.
        if (isOpen && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        } else if (!isOpen && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The music preference is read again on each resume, so a change made elsewhere takes
        // effect when the user returns.
        openExamBgm((Boolean) SPUtil.get(this, "openExamBgm", false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the music from playing while the screen is in the background.
        openExamBgm(false);
    }

    @Override
    protected void onDestroy() {
        // Setting the player to null after release makes any later openExamBgm call return early.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Stops the tick, which would otherwise keep reposting itself after the screen is
        // destroyed.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before the record loads there is nothing to save, so back just closes the screen.
        if (mQuestionsEntity != null) {
            showCloseDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                onBackPressed();
                break;
            case R.id.fl_exam_guide:
                SPUtil.put(this, "examGuide", true);
                flExamGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
            case R.id.iv_exam_share:
                if (mQuestionsEntity != null) {
                    // Shares the id of the question on the current page.
                    new ShareDialog(this, view, "question", String.valueOf(mQuestionsEntity.getQuestions()
                            .get(vpExamContent.getCurrentItem()).getQuestionId())).show();
                }
                break;
            case R.id.iv_exam_more:
                new ExamMoreDialog(this).show();
                break;
        }
    }
}
