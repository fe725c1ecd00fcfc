/*
 * Shows a finished exam for review: the report JSON from the launch intent is parsed, and one
 * review fragment per question (every question, or only the wrongly answered ones) is added to a
 * ViewPager. The page position is the key shared by the "n/total" counter, the favourite icon and
 * the share and favourite actions, which all find their question through getPageQuestion. getData
 * registers with EventBus and onDestroy unregisters it. Posted Boolean events start or pause a
 * looping background sound, and posted Integer events jump to a page. The sound also starts in
 * onResume when the stored setting allows it and pauses in onPause.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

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
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTBackFragment;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsCallBack;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsReportEntity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 题库模块,考后回看
 */
public class QuestionsExamBackActivity extends BaseActivity implements QuestionsCallBack {
    /**
     * Intent extra keys. ALLQUESTION and ERRORQUESTION are values of the type extra: ALLQUESTION
     * selects every question, and any other value selects only wrong answers.
     */
    public final static String INITINDEX = "initIndex";
    public final static String ERRORQUESTION = "errorQuestion";
    public final static String ALLQUESTION = "allQuestion";
    private static final String EXAMREPORT = "examReport";
    private static final String TYPE = "type";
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
    private ExamPageAdapter mExamPageAdapter;
    private QuestionsController mQuestionsController = new QuestionsController();
    /**
     * Stays null when the report extra is empty or does not parse. The pager then stays empty, and
     * the card, favourite and share buttons do nothing.
     */
    private QuestionsReportEntity questionsReportEntity;
    private String mExamReport;
    private String mType;
    private int mInitIndex;
    private String mPaperId;
    /**
     * Favourite state of the question on the current page. It is refreshed on each page change,
     * and the favourite button uses it to choose between adding and removing.
     */
    private boolean isCollection;
    private MediaPlayer mMediaPlayer;
    /**
     * In wrong-answer mode this holds the questions in the same order as their pages, so a page
     * position indexes it directly.
     */
    private List<QuestionsReportEntity.QuestionsBean> errorQuestions = new ArrayList<>();//产生的错题集合
    private boolean isOpenExamBgm;//考试背景音乐是否打开


    /**
     * @param ctx        上下文
     * @param initIndex  初始页码
     * @param examReport 交卷后的试卷数据
     * @param type       ALLQUESTION：显示全部 其他：错题解析
     * @param paperId    试卷id
     */
    public static void launch(Activity ctx, String examReport, String type, int initIndex, String paperId) {
        // The paper id goes under the literal key "PAPERID", which getData reads back with the
        // same string.
        Intent intent = new Intent(ctx, QuestionsExamBackActivity.class);
        intent.putExtra(EXAMREPORT, examReport);
        intent.putExtra(TYPE, type);
        intent.putExtra(INITINDEX, initIndex);
        intent.putExtra("PAPERID", paperId);
        ctx.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter starts empty; getData adds the pages to it and relies on it already being
        // set on the pager.
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
    }

    @Override
    public void getData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPaperId = getIntent().getStringExtra("PAPERID");
        mExamReport = getIntent().getStringExtra(EXAMREPORT);
        mType = getIntent().getStringExtra(TYPE);
        mInitIndex = getIntent().getIntExtra(INITINDEX, 0);
        // Without a paper id the favourite button is hidden, since both the add and remove
        // favourite requests send the paper id.
        if (mPaperId == null || mPaperId.isEmpty()) {
            ivExamFavo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mExamReport)) {
            questionsReportEntity = GsonManager.gsonToBean(mExamReport, QuestionsReportEntity.class);
            if (questionsReportEntity != null) {
                // The user time is cast to long before formatting.
                tvExamTime.setText(FormatUtil.examTime2Number((long) questionsReportEntity.getUserTime()));
                if (ALLQUESTION.equals(mType)) {
                    tvExamTitle.setText("回看全部");
                } else {
                    tvExamTitle.setText("回看错题");
                }
                int questionNumber = questionsReportEntity.getQuestionNumber();
                if (ALLQUESTION.equals(mType)) {
                    // Adds one page for each index below the report's questionNumber. Each
                    // fragment receives that question serialised back to JSON.
                    for (int i = 0; i < questionNumber; i++) {
                        mExamPageAdapter.addFragment(ExamQZSTBackFragment.newInstance(GsonManager.beanToGson(questionsReportEntity.getQuestions().get(i))));
                    }
                } else {
                    // Keeps only questions whose isTrue flag is false. Each one is added to
                    // errorQuestions and to the pages in the same step, so both stay in the same
                    // order.
                    errorQuestions.clear();
                    for (QuestionsReportEntity.QuestionsBean questionsBean : questionsReportEntity.getQuestions()) {
                        if (!questionsBean.isIsTrue()) {
                            errorQuestions.add(questionsBean);
                            mExamPageAdapter.addFragment(ExamQZSTBackFragment.newInstance(GsonManager.beanToGson(questionsBean)));
                        }
                    }
                }
                mExamPageAdapter.notifyDataSetChanged();
                // The counter is one-based: with initIndex 2 and 10 pages it reads "3/10".
                tvExamNo.setText((mInitIndex + 1) + "/" + mExamPageAdapter.getCount());
                vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                        // The page position maps to the question shown on that page.
                        setFavoIconState(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // A non-zero start index changes the page and reaches setFavoIconState through
                // onPageSelected. A start index of 0 sets the icon directly below.
                vpExamContent.setCurrentItem(mInitIndex);
                if (mInitIndex == 0) {
                    setFavoIconState(0);
                }
            }
        }
        // Created on every launch, even without a report, and set to loop. It only plays once
        // onResume or a Boolean event starts it.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
    }

    private void setFavoIconState(int position) {
        QuestionsReportEntity.QuestionsBean question = getPageQuestion(position);
        // A missing question (no report, or a position past the end) counts as not favourited.
        isCollection = question != null && question.isCollection();
        if (isCollection) {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
        } else {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
        }
    }

    private QuestionsReportEntity.QuestionsBean getPageQuestion(int position) {
        if (questionsReportEntity == null) {
            return null;
        }
        // Picks the list the pages were built from, so position n is the question on page n.
        // Positions past the end return null instead of throwing.
        List<QuestionsReportEntity.QuestionsBean> list = ALLQUESTION.equals(mType) ? questionsReportEntity.getQuestions() : errorQuestions;
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public void syncQuestionsProgressSuccess() {

    }

    @Override
    @OnClick({R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_favo, R.id.iv_exam_share, R.id.iv_exam_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back://返回
                finish();
                break;
            case R.id.iv_exam_card://答题卡
                // The card only opens when a report was parsed.
                if (questionsReportEntity != null) {
                    // For the wrong-answer view, the report's question list is replaced with
                    // errorQuestions before serialising, so the card receives only the reviewed
                    // questions. The replacement stays on the report object afterwards.
                    if (ERRORQUESTION.equals(mType)) {
                        questionsReportEntity.setQuestions(errorQuestions);
                    }
                    QuestionsCardActivity.launch(this, -1L, GsonManager.beanToGson(questionsReportEntity), true);
                }
                break;
            case R.id.iv_exam_favo://收藏
                // Toggles based on the cached state of the current page.
                if (isCollection) {
                    removeQuestionFavo();
                } else {
                    addQuestionFavo();
                }
                break;
            case R.id.iv_exam_share://分享
                // Shares the question shown on the current page.
                QuestionsReportEntity.QuestionsBean shareQuestion = getPageQuestion(vpExamContent.getCurrentItem());
                // Null when no report was parsed or the pager is empty; in that case no dialog
                // opens.
                if (shareQuestion != null) {
                    new ShareDialog(this, ivExamShare, "question", String.valueOf(shareQuestion.getQuestionId())).show();
                }
                break;
            case R.id.iv_exam_more://更多
                new ExamMoreDialog(this).show();
                break;
        }
    }

    private void addQuestionFavo() {
        QuestionsReportEntity.QuestionsBean question = getPageQuestion(vpExamContent.getCurrentItem());
        if (question != null) {
            CollectionQuestionEntity entity = new CollectionQuestionEntity();
            entity.setQuestionId(question.getQuestionId());
            entity.setPaperId(mPaperId);
            // The request goes through the controller, and the question's own flag, isCollection
            // and the icon are switched straight away rather than in a callback. The question
            // object keeps the flag, so returning to this page shows it as favourited.
            mQuestionsController.addQuestionFavo(entity, this);
            question.setCollection(true);
            isCollection = true;
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
        }
    }

    private void removeQuestionFavo() {
        QuestionsReportEntity.QuestionsBean question = getPageQuestion(vpExamContent.getCurrentItem());
        if (question != null) {
            // Mirrors addQuestionFavo: sends a removal request with the paper id and question id,
            // then clears the local state and icon at once.
            mQuestionsController.removeQuestionFavo(mPaperId, question.getQuestionId(), this);
            question.setCollection(false);
            isCollection = false;
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean open) {//打开音乐
        // Main-thread EventBus handler for any posted Boolean. True starts the sound if it is not
        // already playing, and false pauses it; the null checks skip both when no player exists.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {//切换试题
        // Any Integer posted on EventBus moves the pager to that index. The counter and icon then
        // update through onPageSelected.
        vpExamContent.setCurrentItem(index);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored "openExamBgm" flag, default false, on every resume, so a change made
        // elsewhere takes effect when this screen returns.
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
        // Pauses whenever the screen leaves the foreground; onResume restarts the sound only if
        // the setting is still on.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, released and set to null before unregistering, so the null checks
        // elsewhere treat it as gone.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release(); // 回收资源
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void getQuestionsSuccess(QuestionsEntity entity) {

    }

    @Override
    public void getQuestionsFailed() {
    }

}
