/*
 * Loads the user's current exam record through ExamQZSTController, builds one fragment per
 * question into a ViewPager and starts a once-a-second timer seeded with the time already used.
 * Answers arrive as AutoChangePageEvent over EventBus. Each answer is written into the record's
 * question and into filterMap, which syncExamProgress later turns into the progress body along
 * with the current page and the timer. Leaving by back or by the header arrow asks first and
 * saves; the screen closes when the save reports success. An Integer event jumps the pager to a
 * page, and a Boolean event switches the background music.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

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
import com.zaltavan.ssydt.app.exam.controller.ExamQZSTController;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTFragment;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTTestFragment;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全真刷题: the user's current E-AI exam record, one page per question. It keeps time, records the
 * answers, saves progress on leaving and hands the record to the answer card for submitting.
 */
public class ExamQZSTActivity extends BaseActivity implements ExamQuestionCallBack {
    /**
     * Stored exam_mode value that picks ExamQZSTFragment; any other stored value picks
     * ExamQZSTTestFragment. It is also the default when nothing is stored.
     */
    public static final String EXAM = "exam";

    private TextView tvExamTime;
    private TextView tvExamTitle;
    private TextView tvExamNo;
    private ViewPager vpExamContent;
    private View flExamGuide;
    private CoordinatorLayout clExamLayout;

    private final ExamQZSTController mExamQZSTController = new ExamQZSTController();
    private ExamPageAdapter mExamPageAdapter;
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;
    //题目testQuestionId -> 所选答案
    private final Map<Long, List<Integer>> filterMap = new HashMap<>();
    /**
     * Read once in initView, so changing the stored mode while the screen is open does not rebuild
     * the pages.
     */
    private String mExamMode;
    private MediaPlayer mMediaPlayer;
    private Handler mHandler;
    /**
     * Seconds on the timer: set from the record's userTime when questions load, then raised by
     * runnable.
     */
    private int mCurrentExamTime = 0;
    /**
     * Each run adds one, redraws the label when FormatUtil returns non-empty text, and reposts
     * itself. The loop runs until onDestroy removes it and keeps counting while the screen is
     * paused. It is posted before the seed is set, but it runs after getExamQuestionsSuccess
     * returns, so a record with userTime 120 first shows the text for 121.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentExamTime++;
            String time = FormatUtil.examTime2Number((long) mCurrentExamTime);
            if (!TextUtils.isEmpty(time)) {
                tvExamTime.setText(time);
            }
            // Reposting from inside run keeps the loop alive; removeCallbacks in onDestroy is the
            // only place that stops it.
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ExamQZSTActivity.class));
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
        // These five views share onClick, which switches on the view id.
        for (int id : new int[]{R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_share, R.id.iv_exam_more, R.id.fl_exam_guide}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        // The favourite button is hidden on this screen.
        findViewById(R.id.iv_exam_favo).setVisibility(View.GONE);

        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
        mHandler = new Handler();
        // The guide overlay shows until the user taps it once; that tap stores examGuide as true.
        if (!(Boolean) SPUtil.get(this, "examGuide", false)) {
            flExamGuide.setVisibility(View.VISIBLE);
        }
        mExamMode = (String) SPUtil.get(this, "exam_mode", EXAM);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        // The track loops; it plays only while the stored setting in onResume or a Boolean event
        // turns it on.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void getData() {
        // The controller answers through getExamQuestionsSuccess or getExamQuestionsFailed.
        mExamQZSTController.getExamQZSTList(this);
    }

    @Override
    public void getExamQuestionsSuccess(QZSTExamQuestionEntity entity) {
        // An empty record has nothing to show, so the screen shows a message and closes.
        if (entity.getQuestionNumber() == 0) {
            showMsg("无相关题库");
            finish();
            return;
        }
        // Pages are built once; a repeated success call leaves the existing pages, timer and
        // record unchanged.
        if (mExamPageAdapter.getCount() != 0) return;

        mHandler.post(runnable);
        tvExamTitle.setText("全真刷题 阶段" + entity.getStageNumber());
        mCurrentExamTime = entity.getUserTime();
        int questionNumber = entity.getQuestionNumber();
        // finishNumber is the zero-based page to resume at, so the label is one ahead:
        // finishNumber 4 of 20 shows 5/20.
        tvExamNo.setText((entity.getFinishNumber() + 1) + "/" + questionNumber);
        // Needs the questions list to hold at least questionNumber entries; each question reaches
        // its fragment as JSON text.
        for (int i = 0; i < questionNumber; i++) {
            String question = GsonManager.beanToGson(entity.getQuestions().get(i));
            mExamPageAdapter.addFragment(EXAM.equals(mExamMode)
                    ? ExamQZSTFragment.newInstance(question) : ExamQZSTTestFragment.newInstance(question));
        }
        mExamPageAdapter.notifyDataSetChanged();
        // Set only after the pages exist; until then it is null, and back, share and the answer
        // card check for that.
        mQZSTExamQuestionEntity = entity;

        // The listener is added before the resume jump, so a jump to any page but the first also
        // updates the label, and on the last page it shows the submit hint.
        vpExamContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                // The submit hint appears each time the last page is selected, not only the first
                // time.
                if (position == mExamPageAdapter.getCount() - 1) {
                    Snackbar.make(clExamLayout, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG)
                            .setAction("去交卷", v -> goToExamCard()).show();
                }
            }
        });
        vpExamContent.setCurrentItem(entity.getFinishNumber());
    }

    @Override
    public void getExamQuestionsFailed(boolean isFailed) {
        // true keeps the screen open and shows the shared status layout over the pager; false
        // closes the screen.
        if (isFailed) {
            initStatusLayout(vpExamContent);
        } else {
            finish();
        }
    }

    /**
     * Saves the answers given on this screen, the page to resume at and the time used; the screen
     * closes once the save succeeds.
     */
    private void syncExamProgress() {
        // Only questions answered on this screen are sent, keyed by testQuestionId; answers that
        // came with the loaded record are not in filterMap.
        QZSTSyncExamEntity syncEntity = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> questions = new ArrayList<>();
        for (Map.Entry<Long, List<Integer>> answer : filterMap.entrySet()) {
            QZSTSyncExamEntity.QuestionsBean bean = new QZSTSyncExamEntity.QuestionsBean();
            bean.setTestQuestionId(answer.getKey());
            bean.setUserAnswers(answer.getValue());
            questions.add(bean);
        }
        syncEntity.setQuestions(questions);
        // The resume page is the page shown now, so a user who answered 8 questions but went back
        // to page 3 resumes at page 3.
        syncEntity.setFinishNumber(vpExamContent.getCurrentItem());
        syncEntity.setUserTime(mCurrentExamTime);
        // The record id goes with the request rather than in the body; success comes back through
        // syncExamProgressSuccess.
        mExamQZSTController.syncExamProgress(mQZSTExamQuestionEntity.getRecordId(), syncEntity, this);
    }

    @Override
    public void syncExamProgressSuccess() {
        // The screen closes here, after the save, not when the dialog button is tapped.
        finish();
    }

    private void goToExamCard() {
        // There is nothing to submit until questions have loaded.
        if (mQZSTExamQuestionEntity == null) return;
        // Copies the live timer into the record so that the answer card sees the time used so far;
        // the answers were already written into the record by autoChangePage.
        mQZSTExamQuestionEntity.setUserTime(mCurrentExamTime);
        ExamCardActivity.launch(this, GsonManager.beanToGson(mQZSTExamQuestionEntity), false);
    }

    private void showCloseDialog() {
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content("要退出练习吗？\n当前答题进度将被保存")
                .btnText("退出并保存进度", "继续答题").showAnim(new BounceEnter()).show();
        // The first button starts the save and closes the dialog, and the activity stays open
        // until the save succeeds. The second button only closes the dialog.
        materialDialog.setOnBtnClickL(() -> {
            syncExamProgress();
            materialDialog.superDismiss();
        }, materialDialog::superDismiss);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent event) {
        // Read before the delayed page turn, so the answer is stored against the question it was
        // given for.
        final int currentIndex = vpExamContent.getCurrentItem();
        if (event.isAutoChangePage()) {
            // The 300 ms delay lets the choice show before the page moves; on the last page the
            // pager clamps the index, so it stays put.
            new Handler().postDelayed(() -> vpExamContent.setCurrentItem(currentIndex + 1), 300);
        }
        QZSTExamQuestionEntity.QuestionsBean question = mQZSTExamQuestionEntity.getQuestions().get(currentIndex);
        question.setUserAnswers(event.getCurrentSelection());
        // A later answer to the same question replaces the earlier one, so each question appears
        // once in the saved body.
        filterMap.put(question.getTestQuestionId(), event.getCurrentSelection());
        // Answering the last question opens the answer card at once.
        if (currentIndex == mQZSTExamQuestionEntity.getQuestionNumber() - 1) {
            goToExamCard();
        }
    }

    //答题卡选中的题目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {
        vpExamContent.setCurrentItem(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
        if (mMediaPlayer == null) return;
        if (isOpen && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        } else if (!isOpen && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored openExamBgm setting decides whether music resumes; it defaults to off.
        openExamBgm((Boolean) SPUtil.get(this, "openExamBgm", false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops while the screen is hidden, whatever the setting.
        openExamBgm(false);
    }

    @Override
    protected void onDestroy() {
        // Nulling the released player makes later openExamBgm calls return at once.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Stops the timer loop; without this the runnable keeps reposting after the screen is
        // gone.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before questions load there is no progress to save, so back closes the screen directly.
        if (mQZSTExamQuestionEntity != null) {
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
                // Stored so that the guide does not show on later visits.
                SPUtil.put(this, "examGuide", true);
                flExamGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
            case R.id.iv_exam_share:
                if (mQZSTExamQuestionEntity != null) {
                    // Shares the question on the current page, by its questionId as text.
                    new ShareDialog(this, view, "question", String.valueOf(mQZSTExamQuestionEntity.getQuestions()
                            .get(vpExamContent.getCurrentItem()).getQuestionId())).show();
                }
                break;
            case R.id.iv_exam_more:
                new ExamMoreDialog(this).show();
                break;
        }
    }
}
