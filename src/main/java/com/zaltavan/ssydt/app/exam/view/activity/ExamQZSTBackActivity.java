/*
 * Shows a finished exam's questions again, one ExamQZSTBackFragment page each, built from a report
 * JSON string passed in the launching Intent. getData parses the report, fills the pager with
 * either every question or only those whose isIsTrue is false, and then moves the pager to the
 * start index. From then on, the favourite, share and answer-card actions look up questions in
 * examQzstReportEntity's question list by pager position. EventBus events switch a looping
 * background sound and jump between pages. onResume starts that player, onPause pauses it, and
 * onDestroy releases it.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTBackFragment;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc  : 考试题目回看页面
 * </pre>
 */
public class ExamQZSTBackActivity extends BaseActivity implements ExamQuestionCallBack {

    /**
     * The private keys name Intent extras read back in getData. ALLQUESTION and ERRORQUESTION are
     * the values a caller passes as type; any other value, null included, gets the
     * wrong-answers-only view.
     */
    private static final String TITLE = "title";
    private static final String EXAMREPORT = "examReport";
    private static final String TYPE = "type";
    public static final String ALLQUESTION = "allQuestion";
    public static final String ERRORQUESTION = "errorQuestion";
    public static final String INITINDEX = "initIndex";

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    //考试时间
    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;
    //考试答题卡
    @BindView(R.id.iv_exam_card)
    ImageView ivExamCard;
    //考试收藏
    @BindView(R.id.iv_exam_favo)
    ImageView ivExamFavo;
    //考试分享
    @BindView(R.id.iv_exam_share)
    ImageView ivExamShare;
    //考试更多
    @BindView(R.id.iv_exam_more)
    ImageView ivExamMore;
    //考试标题
    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;
    //题目容器
    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;
    //考试题目序号展示
    @BindView(R.id.tv_exam_no)
    CommonTextView tvExamNo;
    //答题背景音乐
    private MediaPlayer mMediaPlayer;
    //是否开启考试背景音乐
    private boolean isOpenExamBgm;

    /**
     * Copied from the launching Intent in getData; mInitIndex defaults to 0 when the extra is
     * absent.
     */
    private String mTitle;
    private String mExamReport;
    private String mType;
    private int mInitIndex;

    /**
     * Parsed report. In wrong-answers mode its question list is replaced by errorQuestions, so
     * position i in the pager and in the list name the same question.
     */
    private ExamQZSTReportEntity examQzstReportEntity;
    private ExamPageAdapter mExamPageAdapter;
    /**
     * Filled in report order with wrong answers only; it stays empty in all-questions mode.
     */
    private final List<ExamQZSTReportEntity.QuestionsBean> errorQuestions = new ArrayList<>();
    /**
     * Favourite state of the page now shown; onClick reads it to choose between adding and
     * removing.
     */
    private boolean isCollection;

    private final MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();

    /**
     * examReport must be a report serialised by GsonManager, since getData parses it back into
     * ExamQZSTReportEntity.
     */
    public static void launch(Activity activity, String title, String examReport, String type, int initIndex) {
        Intent intent = new Intent(activity, ExamQZSTBackActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(EXAMREPORT, examReport);
        intent.putExtra(TYPE, type);
        intent.putExtra(INITINDEX, initIndex);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter is attached before any page exists; getData adds the fragments and then
        // calls notifyDataSetChanged.
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);

        ivExamFavo.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        // Unregistered in onDestroy, so the Boolean and Integer subscribers below receive events
        // posted on the default bus for the whole life of the screen.
        EventBus.getDefault().register(this);

        mTitle = getIntent().getStringExtra(TITLE);
        mExamReport = getIntent().getStringExtra(EXAMREPORT);
        mType = getIntent().getStringExtra(TYPE);
        mInitIndex = getIntent().getIntExtra(INITINDEX, 0);

        // An empty or missing report leaves the pager empty, examQzstReportEntity null, and the
        // title, time and counter unset.
        if (!TextUtils.isEmpty(mExamReport)) {
            examQzstReportEntity = GsonManager.gsonToBean(mExamReport, ExamQZSTReportEntity.class);
            if (examQzstReportEntity != null) {
                tvExamTime.setText(FormatUtil.examTime2Number(Long.valueOf(examQzstReportEntity.getUserTime())));//考试用时
                tvExamTitle.setText(mTitle);

                // In all-questions mode the loop counts up to getQuestionNumber, not the list
                // size, taking the first questionNumber entries of getQuestions.
                int questionNumber = examQzstReportEntity.getQuestionNumber();
                if (ALLQUESTION.equals(mType)) {//查看全部题目
                    for (int i = 0; i < questionNumber; i++) {
                        mExamPageAdapter.addFragment(ExamQZSTBackFragment.newInstance(GsonManager.beanToGson(examQzstReportEntity.getQuestions().get(i))));
                    }
                } else {//只看错题
                    // Each wrong answer goes to both errorQuestions and the pager in the same
                    // order. For example, a 5-question report with questions 2 and 4 wrong gives
                    // two pages, and page index 1 shows question 4.
                    for (ExamQZSTReportEntity.QuestionsBean questionsBean : examQzstReportEntity.getQuestions()) {
                        if (!questionsBean.isIsTrue()) {
                            errorQuestions.add(questionsBean);
                            mExamPageAdapter.addFragment(ExamQZSTBackFragment.newInstance(GsonManager.beanToGson(questionsBean)));
                        }
                    }
                    // Lookups by pager position (favourite, share) must use the list the pager shows.
                    examQzstReportEntity.setQuestions(errorQuestions);
                }
                mExamPageAdapter.notifyDataSetChanged();

                // The counter is 1-based over the page count: initIndex 0 with two pages reads
                // 1/2.
                tvExamNo.setText((mInitIndex + 1) + "/" + mExamPageAdapter.getCount());
                vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        tvExamNo.setText((i + 1) + "/" + mExamPageAdapter.getCount());
                        // Keeps the favourite icon and isCollection in step with the page that
                        // became current.
                        setFavoIconState(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Moving away from page 0 fires onPageSelected above, which sets the counter and
                // favourite icon for that page.
                vpExamContent.setCurrentItem(mInitIndex);

                // 设置第一题的收藏状态
                if (mInitIndex == 0) {
                    // Staying on page 0 fires no page-selected event, so the first page's icon has
                    // to be set directly.
                    setFavoIconState(0);
                }
            }
        }

        // The player is prepared here but not started; onResume or a true Boolean event starts it,
        // and looping keeps it playing until paused.
        mMediaPlayer = MediaPlayer.create(ExamQZSTBackActivity.this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);//音乐循环播放
    }

    //设置收藏icon的状态
    private void setFavoIconState(int position) {
        // Reads the question at this pager position from examQzstReportEntity, so position must
        // fall within the list the pager shows.
        isCollection = examQzstReportEntity.getQuestions().get(position).isCollection();
        if (isCollection) {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
        } else {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
        }
    }

    //添加收藏题目
    private void addQuestionFavo() {
        //这里有收藏题目接口
        CollectionQuestionEntity mCollectionQuestionEntity = new CollectionQuestionEntity();
        // Uses the current pager position. The local question and the icon are marked as favourite
        // right after the request is handed to the controller, so paging away and back shows the
        // new state.
        mCollectionQuestionEntity.setQuestionId(examQzstReportEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId());
        mMineFavoQuestionsController.addQuestionFavo(mCollectionQuestionEntity, this);
        examQzstReportEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(true);
        isCollection = true;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
    }

    //取消收藏题目
    private void removeQuestionFavo() {
        //这里有取消收藏题目接口
        mMineFavoQuestionsController.removeQuestionFavo("", examQzstReportEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId(), this);
        // Mirrors addQuestionFavo: the local flag and icon are cleared right after the removal
        // request is sent.
        examQzstReportEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(false);
        isCollection = false;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
    }

    /**
     * Any Boolean posted on the default bus lands here on the main thread. True starts the player
     * if idle, false pauses it if playing, and both branches are skipped when there is no player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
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

    /**
     * Any Integer posted on the default bus is taken as a pager index; the page listener then
     * updates the counter and favourite icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {
        vpExamContent.setCurrentItem(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //播放背景音乐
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
        // Pausing keeps the playback position, so the next start continues the sound instead of
        // restarting it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before unregistering, and nulled so the null checks
        // in the Boolean handler and onResume skip it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_exam_card, R.id.iv_header_back, R.id.iv_exam_favo, R.id.iv_exam_share, R.id.iv_exam_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_exam_card:
                if (null != examQzstReportEntity) {
                    // In wrong-answers mode the count is set to errorQuestions.size(), so the card
                    // screen sees only the pages shown here.
                    if (ERRORQUESTION.equals(mType)) {
                        examQzstReportEntity.setQuestionNumber(errorQuestions.size());
                        examQzstReportEntity.setQuestions(errorQuestions);
                    }
                    ExamCardActivity.launch(this, GsonManager.beanToGson(examQzstReportEntity), true);
                }
                break;
            case R.id.iv_exam_favo:
                // Chooses the action from isCollection, which tracks the page now shown.
                if (isCollection) {
                    removeQuestionFavo();
                } else {
                    addQuestionFavo();
                }
                break;
            case R.id.iv_exam_share:
                // Shares the current page's question, with its id turned into a string.
                ShareDialog mShareDialog = new ShareDialog(this, ivExamShare, "question", String.valueOf(examQzstReportEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId()));
                mShareDialog.show();
                break;
            case R.id.iv_exam_more:
                ExamMoreDialog examMoreDialog = new ExamMoreDialog(this);
                examMoreDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getExamQuestionsSuccess(QZSTExamQuestionEntity mQuestionStatusEntity) {

    }

    @Override
    public void getExamQuestionsFailed(boolean isCache) {

    }

    @Override
    public void syncExamProgressSuccess() {

    }
}
