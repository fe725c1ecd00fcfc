/*
 * Runs a quiz screen tied to one news item. It reads the news id from the launch intent and asks
 * NewsListController for the question set. On success it fills a ViewPager with one fragment per
 * question, choosing NewsExamFragment or NewsExamTestFragment by the stored exam mode. Answers
 * arrive as EventBus AutoChangePageEvent posts and are kept both on the question entity and in
 * filterMap, keyed by question record id. Leaving through the close dialog sends filterMap, the
 * current page and the elapsed seconds back through syncExamProgress, and the activity finishes
 * once that sync succeeds. initView must run before getData, because the adapter, handler and news
 * id it sets up are used by getData and by the result callbacks.
 */
package com.zaltavan.ssydt.app.news.view;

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
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.view.fragment.NewsExamFragment;
import com.zaltavan.ssydt.app.news.view.fragment.NewsExamTestFragment;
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
 * 新闻答题
 */
public class NewsExamActivity extends BaseActivity implements ExamQuestionCallBack {
    /**
     * Intent extra key: launch writes the news id under it and initView reads it back.
     */
    private static final String NEWSID = "newsId";
    /**
     * EXAM and TEST are the values compared against the "exam_mode" preference. EXAM selects
     * NewsExamFragment pages and allows auto-advance; any other value selects NewsExamTestFragment
     * pages.
     */
    public static final String EXAM = "exam";
    public static final String TEST = "test";
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;
    @BindView(R.id.iv_exam_card)
    ImageView ivExamCard;
    @BindView(R.id.iv_exam_favo)
    ImageView ivExamFavo;
    @BindView(R.id.iv_exam_share)
    ImageView ivExamShare;
    @BindView(R.id.iv_exam_more)
    ImageView ivExamMore;
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;
    @BindView(R.id.tv_exam_no)
    CommonTextView tvExamNo;
    @BindView(R.id.iv_exam_del)
    ImageView ivExamDel;
    @BindView(R.id.fl_exam_guide)
    FrameLayout flExamGuide;
    @BindView(R.id.cl_exam_layout)
    CoordinatorLayout clExamLayout;
    //题目记录id -> 所选答案
    Map<Long, List<Integer>> filterMap = new HashMap<>();
    private String mNewsId;
    private ExamPageAdapter mExamPageAdapter;
    private String mExamMode;
    private Handler mHandler;
    /**
     * Elapsed answering time in seconds. getExamQuestionsSuccess seeds it from the server's user
     * time, the runnable below adds one per tick, and syncExamProgress sends it back.
     */
    private int mCurrentExamTime = 0;
    /**
     * Self-rescheduling one-second timer. Each run increments the counter, shows it formatted, and
     * reposts itself on mHandler, so it keeps going until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentExamTime++;
            String time = FormatUtil.examTime2Number((long) mCurrentExamTime);
            // tvExamTime becomes null once the view binding is cleared. A tick after that skips
            // the text update but still reposts itself.
            if (tvExamTime != null && !TextUtils.isEmpty(time)) {
                tvExamTime.setText(time);
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Tracks whether the current question is favourited. The favourite click chooses between add
     * and remove by this flag, and only those two methods change it.
     */
    private boolean isCollection;
    private Boolean isSubmit = false;//是否已交卷
    private NewsListController mNewsListController = new NewsListController();
    private MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();
    /**
     * Question set from the first successful load, or null before that. The favourite, share and
     * close-dialog paths check for null before using it.
     */
    private QZSTExamQuestionEntity mQZSTExamQuestionEntity;
    private boolean isOpenExamBgm;
    /**
     * Looping background track created in initView and released and nulled in onDestroy, which is
     * why every use checks for null.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    /**
     * getData parses the extra with Long.parseLong, so newsId must be a decimal number string.
     */
    public static void launch(Activity activity, String newsId) {
        Intent intent = new Intent(activity, NewsExamActivity.class);
        intent.putExtra(NEWSID, newsId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter starts empty; getExamQuestionsSuccess relies on a count of 0 to fill it only
        // once.
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);

        mHandler = new Handler();

        // The guide overlay shows until it is tapped once; onClick then stores examGuide as true.
        boolean examGuide = (Boolean) SPUtil.get(this, "examGuide", false);

        if (!examGuide) {
            flExamGuide.setVisibility(View.VISIBLE);
        }

        // Falls back to EXAM when no mode is stored.
        mExamMode = (String) SPUtil.get(this, "exam_mode", EXAM);

        mNewsId = getIntent().getStringExtra(NEWSID);

        // Registers the three @Subscribe methods below (AutoChangePageEvent, Boolean, Integer);
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);

        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);//初始化背景音乐
        mMediaPlayer.setLooping(true);//循环播放

        ivExamFavo.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        // Results come back through this activity's ExamQuestionCallBack methods.
        mNewsListController.getNewsExamList(Long.parseLong(mNewsId), this);
    }

    /**
     * Favourites the question on the current page. The local flag, entity and icon change at once,
     * without waiting for the controller's result.
     */
    private void addQuestionFavo() {
        CollectionQuestionEntity collectionQuestionEntity = new CollectionQuestionEntity();
        collectionQuestionEntity.setQuestionId(mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId());
        mMineFavoQuestionsController.addQuestionFavo(collectionQuestionEntity, this);
        mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(true);
        isCollection = true;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
    }

    /**
     * Mirror of addQuestionFavo: asks the controller to remove the current page's question, then
     * clears the flag, entity mark and icon straight away.
     */
    private void removeQuestionFavo() {
        mMineFavoQuestionsController.removeQuestionFavo("", mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId(), this);
        mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(false);
        isCollection = false;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
    }


    @Override
    public void getExamQuestionsSuccess(QZSTExamQuestionEntity qstExamQuestionEntity) {
        // With zero questions the screen shows a message and closes before building anything.
        if (qstExamQuestionEntity.getQuestionNumber() == 0) {
            showMsg("无相关题库");
            finish();
            return;
        }

        // Pages already exist, so the new data is ignored and mQZSTExamQuestionEntity keeps the
        // first set. Note that this check comes after the zero-count check.
        if (mExamPageAdapter.getCount() != 0) return;

        //启动悬浮计时
        mHandler.post(runnable);

        //填充内容
        tvExamTitle.setText(qstExamQuestionEntity.getTitle());
        int questionNumber = qstExamQuestionEntity.getQuestionNumber();
        //设置总时间
        mCurrentExamTime = qstExamQuestionEntity.getUserTime();
        // The label starts one past the finish count: finishNumber 3 of 10 shows "4/10", matching
        // setCurrentItem(3) further down.
        tvExamNo.setText((qstExamQuestionEntity.getFinishNumber() + 1) + "/" + questionNumber);
        //添加fragment
        for (int i = 0; i < questionNumber; i++) {
            if (EXAM.equals(mExamMode)) {
                mExamPageAdapter.addFragment(NewsExamFragment.newInstance(
                        GsonManager.beanToGson(qstExamQuestionEntity.getQuestions().get(i))));
            } else {
                mExamPageAdapter.addFragment(NewsExamTestFragment.newInstance(
                        GsonManager.beanToGson(qstExamQuestionEntity.getQuestions().get(i))));
            }
        }
        mExamPageAdapter.notifyDataSetChanged();

        mQZSTExamQuestionEntity = qstExamQuestionEntity;

        // The listener is attached only on the first fill, because repeat calls return at the
        // guard above.
        vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                setFavoIconState(position);

                // On the last page a Snackbar offers a shortcut to the answer card, where the
                // paper is submitted.
                if (position == vpExamContent.getAdapter().getCount() - 1) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认设置到答题进度
        vpExamContent.setCurrentItem(qstExamQuestionEntity.getFinishNumber());

        // ViewPager does not call onPageSelected when asked for the page it already shows, so with
        // finishNumber 0 the favourite state for page 0 is set directly.
        if (qstExamQuestionEntity.getFinishNumber() == 0) {
            //等同于 position == 0 时对条目进行设置
            setFavoIconState(0);
        }
    }

    @Override
    public void getExamQuestionsFailed(boolean isNeedShowLeftMenu) {
        // Depending on the flag, either the status layout is shown over the pager or the screen
        // closes.
        if (isNeedShowLeftMenu) {
            initStatusLayout(vpExamContent);
        } else {
            finish();
        }
    }

    /**
     * 提交到服务器
     */
    private void syncExamProgress() {
        // Builds the payload only from filterMap, so only questions answered in this session are
        // sent. finishNumber is the 0-based page currently shown, which the next load uses as the
        // page to reopen.
        QZSTSyncExamEntity qstSyncExamEntity = new QZSTSyncExamEntity();

        List<QZSTSyncExamEntity.QuestionsBean> questions = new ArrayList<>();

        //筛选数据
        for (Long l : filterMap.keySet()) {
            QZSTSyncExamEntity.QuestionsBean bean = new QZSTSyncExamEntity.QuestionsBean();
            bean.setQuestionRecordId(l);
            bean.setUserAnswers(filterMap.get(l));
            questions.add(bean);
        }

        qstSyncExamEntity.setQuestions(questions);

        qstSyncExamEntity.setFinishNumber(vpExamContent.getCurrentItem());
        qstSyncExamEntity.setUserTime(mCurrentExamTime);
        // On success, syncExamProgressSuccess finishes the activity.
        mNewsListController.syncNewsExamProgress(mQZSTExamQuestionEntity.getRecordId(), qstSyncExamEntity, this);
    }

    @Override
    public void syncExamProgressSuccess() {
        finish();
    }

    private void goToExamCard() {
        // Sends the whole question set as JSON, including the answers that autoChangePage stored
        // on it.
        NewsExamCardActivity.launch(this, GsonManager.beanToGson(mQZSTExamQuestionEntity), isSubmit);
    }

    //退出确认对话框
    private void showCloseDialog() {
        // The first button saves progress before leaving, or simply finishes if nothing has
        // loaded; the second button only closes the dialog.
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content("要退出练习吗？\n当前答题进度将被保存")
                .btnText("退出并保存进度", "继续答题").showAnim(new BounceEnter())
                .show();
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
                                          @Override
                                          public void onBtnClick() {
                                              //结束离开答题
                                              if (mQZSTExamQuestionEntity != null) {
                                                  syncExamProgress();
                                              } else {
                                                  finish();
                                              }
                                              materialDialog.superDismiss();
                                          }
                                      },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.superDismiss();
                    }
                });
    }

    /**
     * 翻页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent event) {
        // The index is read before any delayed page change, so the answer below is stored against
        // the question actually answered. filterMap is keyed by record id, so a later answer to
        // the same question replaces the earlier one.
        int currentIndex = vpExamContent.getCurrentItem();

        // Auto-advance happens only in EXAM mode when the event asks for it, 300 ms later, moving
        // from the index captured above.
        if (EXAM.equals(mExamMode) && event.isAutoChangePage()) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vpExamContent.setCurrentItem(currentIndex + 1);
                }
            }, 300);

        }

        //保存作答信息
        mQZSTExamQuestionEntity.getQuestions().get(currentIndex).setUserAnswers(event.getCurrentSelection());

        //记录
        filterMap.put(mQZSTExamQuestionEntity.getQuestions().get(currentIndex).getQuestionRecordId(), event.getCurrentSelection());

        //答完最后一题主动跳转答题卡
        if (currentIndex == mQZSTExamQuestionEntity.getQuestionNumber() - 1) {
            // On the last question (index 9 of 10, for example) every answer opens the answer
            // card.
            goToExamCard();
        }
    }

    //是否打开了背景音乐
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
        // true starts the track and false pauses it. The isPlaying checks make repeated events of
        // the same value do nothing.
        if (isOpen) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    //切换到指定题目页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer pageIndex) {
        // Jumps the pager to the given 0-based question index.
        vpExamContent.setCurrentItem(pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference is read again on every resume, so a change made elsewhere takes effect on
        // return.
        isOpenExamBgm = (Boolean) SPUtil.get(this, "openExamBgm", false);
        if (isOpenExamBgm) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music always pauses when the screen leaves the foreground, whatever the preference says.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and nulls the field so later handlers skip it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // Stops the timer's reposting chain so it no longer runs after the activity is gone.
        mHandler.removeCallbacks(runnable);

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through the save-or-stay dialog.
        showCloseDialog();
    }

    private void setFavoIconState(int position) {
    }

    @OnClick({R.id.fl_exam_guide, R.id.iv_header_back, R.id.iv_exam_favo, R.id.iv_exam_share, R.id.iv_exam_more, R.id.iv_exam_card})
    @Override
    public void onClick(View view) {

        // Header, favourite, share, card, more and guide-overlay taps all arrive here through the
        // view binding.
        switch (view.getId()) {
            case R.id.fl_exam_guide:
                //引导只显示一次
                SPUtil.put(this, "examGuide", true);
                flExamGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_header_back:
                showCloseDialog();
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
            case R.id.iv_exam_favo:
                // Favourite taps are ignored until the questions have loaded.
                if (mQZSTExamQuestionEntity == null) break;
                if (isCollection) {
                    removeQuestionFavo();
                } else {
                    addQuestionFavo();
                }
                break;
            case R.id.iv_exam_share:
                // Shares the question on the current page by its id, once the questions have loaded.
                if (mQZSTExamQuestionEntity == null) break;
                new ShareDialog(this, ivExamShare, "question", String.valueOf(mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId())).show();
                break;
            case R.id.iv_exam_more:
                new ExamMoreDialog(this).show();
                break;
        }
    }
}
