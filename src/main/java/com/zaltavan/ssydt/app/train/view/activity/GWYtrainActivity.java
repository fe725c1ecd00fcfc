/*
 * Runs a timed training session. launch records an analytics event and starts the screen with a
 * tag, getData asks TrainController for the session, and getTrainQuestionSuccess builds one page
 * per question, resumes at the stored position and starts a one-second elapsed timer. Answers
 * arrive as EventBus events and are written into the shared StartEntity and an answers map keyed
 * by test question id; they may also advance the page. The answer card receives the entity as
 * JSON, while leaving through the close dialog syncs answers, current page and time, and the
 * activity finishes only when syncTrainProgressSuccess arrives. Background music follows a saved
 * preference, the resume and pause lifecycle, and Boolean events.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTFragment;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.app.train.controller.TrainController;
import com.zaltavan.ssydt.app.train.controller.callback.TrainQuestionCallBack;
import com.zaltavan.ssydt.app.train.model.StartEntity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.utils.FormatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GWYtrainActivity extends BaseActivity implements TrainQuestionCallBack, TrainQuestionCallBack.ProgressSuccess {

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.iv_exam_more)
    ImageView ivExamMore;
    @BindView(R.id.iv_exam_favo)
    ImageView ivExamFavo;
    @BindView(R.id.tv_exam_no)
    CommonTextView tvExamNo;
    @BindView(R.id.iv_exam_share)
    ImageView ivExamShare;
    @BindView(R.id.iv_exam_card)
    ImageView ivExamCard;
    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;
    @BindView(R.id.fl_exam_guide)
    FrameLayout flExamGuide;
    @BindView(R.id.cl_exam_layout)
    CoordinatorLayout clExamLayout;
    /**
     * Favourite state of the question on the current page; the favourite button toggles on it, so
     * it must be refreshed whenever the page changes.
     */
    private boolean isCollection;//是否收藏
    /**
     * Null until the session loads; back, share, favourites and the answer card check it before
     * acting.
     */
    private StartEntity mStartEntity;
    private ExamPageAdapter mExamPageAdapter;
    private boolean isOpenExamBgm;
    private MediaPlayer mMediaPlayer;//音频播放

    /**
     * Elapsed counter: seeded from userTime, increased by one per tick, sent on sync and copied
     * into the entity before the answer card opens.
     */
    private int mCurrentExamTime = 0;
    private MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();
    private TrainController mTrainController = new TrainController();

    private Handler mHandler;
    /**
     * Each run increments the counter, shows the formatted value and reposts itself after 1000 ms,
     * so ticks continue until onDestroy removes the callback; for example userTime 120 shows the
     * value for 121 after the first tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentExamTime++;
            String timeStr = FormatUtil.examTime2Number((long) mCurrentExamTime);
            if (tvExamTime != null && !TextUtils.isEmpty(timeStr)) {
                tvExamTime.setText(timeStr);
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Answers given during this visit, keyed by testQuestionId; only questions answered here are
     * included when syncing, and a repeated answer overwrites the earlier one.
     */
    Map<Long, List<Integer>> filterMap = new HashMap<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    /**
     * The tag is stored under the extra key that getData and goToExamCard read back; the value
     * "02" selects the first analytics event, and any other value selects the second.
     */
    public static void launch(Activity context, final String tag) {
        if (tag.equals("02")) {
            MobclickAgent.onEvent(context, "a_gwy_throughTrain");
        } else {
            MobclickAgent.onEvent(context, "a_sydw_throughTrain");
        }
        Intent intent = new Intent(context, GWYtrainActivity.class);
        intent.putExtra("tag_111", tag);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; it enables the answer, music and page-jump
        // subscribers below.
        EventBus.getDefault().register(this);
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);

        mHandler = new Handler();
        // The guide overlay appears on every launch until it is tapped once, which stores
        // examGuide as true.
        boolean hasExamGuide = (boolean) SPUtil.get(this, "examGuide", false);
        if (!hasExamGuide) {
            flExamGuide.setVisibility(View.VISIBLE);
        }
        // Created looping but not started; onResume or a music event starts it.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void getData() {
        // The launch tag goes to the start request, whose result comes back through
        // getTrainQuestionSuccess or getTrainQuestionFailed.
        mTrainController.getStart(getIntent().getStringExtra("tag_111"), this);
    }

    /**
     * 添加收藏
     */
    private void addQuestionFavo() {
        // The entity flag, isCollection and the icon are set as soon as the request is sent,
        // without waiting for its result; both favourite methods act on the question of the
        // current page.
        if (mStartEntity == null) return;
        CollectionQuestionEntity item = new CollectionQuestionEntity();
        item.setQuestionId(mStartEntity.getQuestions().get(
                vpExamContent.getCurrentItem()).getQuestionId());
        mMineFavoQuestionsController.addQuestionFavo(item, this);
        mStartEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(true);
        isCollection = true;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
    }

    /**
     * 删除收藏
     */
    private void removeQuestionFavo() {
        if (mStartEntity == null) return;
        // 移除单个收藏
        mMineFavoQuestionsController.removeQuestionFavo("", mStartEntity.getQuestions().get(vpExamContent.getCurrentItem())
                .getQuestionId(), this);
        mStartEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(false);
        isCollection = false;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
    }

    /**
     * 获取问题列表
     *
     * @param mStartEntity
     */
    @Override
    public void getTrainQuestionSuccess(final StartEntity mStartEntity) {

        // An empty session closes the screen with a message before the timer starts or any page is
        // built.
        if (mStartEntity.getQuestionNumber() == 0) {
            showMsg("无相关题库");
            finish();
            return;
        }

        // Starts the repeating timer; only onDestroy removes it.
        mHandler.post(runnable);
        tvExamTitle.setText("阶段" + mStartEntity.getStageNumber());
        // remainder holds the full questionNumber, used both as the counter's denominator and as
        // the number of pages to build.
        final int remainder = mStartEntity.getQuestionNumber();

        mCurrentExamTime = mStartEntity.getUserTime();
        // The counter is one-based while finishNumber is a zero-based page: finishNumber 3 with 10
        // questions shows 4/10.
        tvExamNo.setText(mStartEntity.getFinishNumber() + 1 + "/" + remainder);

        for (int i = 0; i < remainder; i++) {
            // Each page receives its question serialized to JSON.
            mExamPageAdapter.addFragment(ExamQZSTFragment.newInstance(GsonManager.
                    beanToGson(mStartEntity.getQuestions().get(i))));
        }
        mExamPageAdapter.notifyDataSetChanged();
        // Stored only after all pages exist; until then back closes directly and share, favourites
        // and the card do nothing.
        this.mStartEntity = mStartEntity;
        vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvExamNo.setText(position + 1 + "/" + mExamPageAdapter.getCount());
                // Keeps isCollection and the icon in step with the newly shown question.
                setFavoIconState(position);
                // On the last page a snackbar offers a shortcut to the answer card, where the
                // paper is submitted.
                if (position == vpExamContent.getAdapter().getCount() - 1) {
                    // 最后一页，提示用户点击答题卡，提交卷子
                    Snackbar.make(clExamLayout, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG)
                            .setAction("去交卷", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToExamCard();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Resume on the first unfinished question; the listener is attached first, so this jump
        // updates the counter and favourite icon.
        vpExamContent.setCurrentItem(mStartEntity.getFinishNumber());
        // When finishNumber is 0 the pager is already on page 0, so no page-selected callback
        // fires and the icon state must be set here.
        if (mStartEntity.getFinishNumber() == 0) {
            setFavoIconState(0);
        }
    }

    /**
     * 设置收藏状态
     *
     * @param position
     */
    private void setFavoIconState(int position) {
        isCollection = mStartEntity.getQuestions().get(position).isCollection();
        if (isCollection) {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
        } else {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
        }
    }

    /**
     * Builds the sync request from filterMap, the current page as finishNumber and the elapsed
     * counter; leaving while on page 5 (the sixth question) reports finishNumber 5, the index
     * getTrainQuestionSuccess jumps to when it gets that value back.
     */
    private void syncExamProgress() {
        QZSTSyncExamEntity qzstSyncExamEntity = new QZSTSyncExamEntity();
        List<QZSTSyncExamEntity.QuestionsBean> list = new ArrayList<>();
        for (Long k : filterMap.keySet()) {
            QZSTSyncExamEntity.QuestionsBean questionEntity = new QZSTSyncExamEntity.QuestionsBean();
            questionEntity.setTestQuestionId(k);
            questionEntity.setUserAnswers(filterMap.get(k));
            list.add(questionEntity);
        }
        qzstSyncExamEntity.setQuestions(list);

        qzstSyncExamEntity.setFinishNumber(vpExamContent.getCurrentItem());
        qzstSyncExamEntity.setUserTime(mCurrentExamTime);
        // The reply arrives in syncTrainProgressSuccess, which finishes the activity.
        mTrainController.syncExamProgress(mStartEntity.getRecordId(), qzstSyncExamEntity, this);
    }

    /**
     * 获取问题列表错误
     */
    @Override
    public void getTrainQuestionFailed() {
        // Shows the status layout over the pager instead of questions.
        initStatusLayout(vpExamContent);
    }

    /**
     * 进入答题卡
     */
    private void goToExamCard() {
        if (mStartEntity != null) {
            // Copies the live counter into the entity first so the card screen receives the
            // current elapsed time in the JSON.
            mStartEntity.setUserTime(mCurrentExamTime);
            TrainCardActivity.launch(GWYtrainActivity.this,getIntent().getStringExtra("tag_111"),  GsonManager.beanToGson(mStartEntity));
        }
    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_share, R.id.iv_exam_more, R.id.iv_exam_favo
            , R.id.fl_exam_guide})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                onBackPressed();
                break;
            case R.id.fl_exam_guide:
                // Persisting the flag keeps the guide hidden on later launches.
                SPUtil.put(this, "examGuide", true);
                flExamGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
            case R.id.iv_exam_share:
                // Share is ignored until the session has loaded.
                if (mStartEntity == null) break;
                new ShareDialog(this, ivExamShare, "question", String.valueOf(mStartEntity.getQuestions().get(
                        vpExamContent.getCurrentItem()).getQuestionId())).show();
                break;
            case R.id.iv_exam_more:
                new ExamMoreDialog(this).show();
                break;
            case R.id.iv_exam_favo:
                if (isCollection) {
                    removeQuestionFavo();
                } else {
                    addQuestionFavo();
                }
                break;
        }
    }

    /**
     * 退出考试
     */
    private void showCloseDialog() {
        // 弹框提示是否退出答题
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content("要退出练习吗？\n当前答题进度将被保存")
                .btnText("退出并保存进度", "继续答题").showAnim(new BounceEnter()).show();
        // The first button saves and exits, the second only closes the dialog.
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // With a loaded session the activity stays open until the sync succeeds; without
                // one it closes at once.
                if (mStartEntity != null) {
                    syncExamProgress();
                } else {
                    finish();
                }
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.superDismiss();
            }
        });
    }

    /**
     * 记录当前题目作答，并按需自动翻页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent event) {
        // Read before the delayed page change so the answer is recorded against the question
        // actually answered.
        final int currentIndex = vpExamContent.getCurrentItem();
        if (event.isAutoChangePage()) {
            // Advances one page after 300 ms when the event asks for it, independently of the
            // recording below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vpExamContent.setCurrentItem(currentIndex + 1);
                }
            }, 300L);
        }
        // Stored on the entity so the card screen sees it, and in filterMap so the exit sync sends
        // it.
        mStartEntity.getQuestions().get(currentIndex).setUserAnswers(event.getCurrentSelection());
        // 临时保存下用户作答map
        filterMap.put(mStartEntity.getQuestions().get(currentIndex).getTestQuestionId(), event.getCurrentSelection());

        // 最后一题作答后进入答题卡
        if (currentIndex == mStartEntity.getQuestionNumber() - 1) {
            goToExamCard();
        }
    }

    /**
     * 背景音乐开关
     *
     * @param open
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean open) {
        // Any Boolean posted on the default bus toggles the music; the isPlaying checks make
        // repeated events harmless.
        if (open) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    /**
     * 切换当前答题页面至指定页面
     *
     * @param index
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {
        // Any Integer posted on the default bus jumps the pager to that zero-based page.
        vpExamContent.setCurrentItem(index);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The saved preference is read again on every resume, so a change made while the screen
        // was hidden applies on return.
        isOpenExamBgm = (boolean) SPUtil.get(this, "openExamBgm", false);
        if (isOpenExamBgm) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses whenever the screen leaves the foreground, whatever the preference.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and stops the timer before unregistering, so no tick or event
        // reaches the destroyed screen.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before the session loads there is nothing to save, so back closes directly.
        if (mStartEntity != null) {
            showCloseDialog();
        } else {
            finish();
        }
    }

    @Override
    public void syncTrainProgressSuccess() {
        // Because the activity finishes only here, the close dialog's save path leaves the screen
        // only after the sync reports success.
        finish();
    }

}
