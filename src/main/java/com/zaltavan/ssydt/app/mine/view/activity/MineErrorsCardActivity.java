/*
 * Shows an answer card for a set of error-book questions in a six-column grid and lets the user
 * jump to one by tapping it. The caller passes the questions as a JSON string plus a submitted
 * flag through launch. getData parses that string, builds one card entity per question with its
 * correct option indexes and the user's answers, and then refreshes the adapter that initView
 * created. Tapping a card posts its position on the default EventBus and closes the screen, so the
 * index reaches any Integer subscriber.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseDialogActivity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamCardAdapter;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineErrorsCardActivity extends BaseDialogActivity {
  /**
   * These are the extra keys that launch writes and getData reads.
   */
  private final static String EXAMQUESTION = "examQuestion";
  private final static String ISSUBMIT = "isSubmit";
  private ErrorsQuestionEntity mErrorsQuestionEntity;
  private String mExamQuestion;
  private boolean mIsSubmit;

  @BindView(R.id.gv_questions_card) RecyclerView gvQuestionsCard;
  @BindView(R.id.tv_exam_submit) CommonTextView tvExamSubmit;
  private ExamCardAdapter mQuestionsScoreAdapter;
  private List<ExamCardEntity> mNewExamCardEntities = new ArrayList<>();
  List<ExamCardEntity> mExamCardEntities = new ArrayList<>();

  @Override
  public int bindLayout() {
    return R.layout.activity_questions_answercard;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // The shared answer-card layout's submit button is hidden, and this screen has no submit
    // handler.
    tvExamSubmit.setVisibility(View.GONE);

    ViewUtil.setRecycler(this, gvQuestionsCard, 6);
    mQuestionsScoreAdapter = new ExamCardAdapter(mExamCardEntities);
    mQuestionsScoreAdapter.addFooterView(ViewUtil.getFooterView(MineErrorsCardActivity.this));
    gvQuestionsCard.setAdapter(mQuestionsScoreAdapter);
    mQuestionsScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is boxed to an Integer and posted as the event, so tapping the
        // third card posts 2.
        EventBus.getDefault().post(position);
        finish();
      }
    });
  }

  @Override
  public void getData() {
    mExamQuestion = getIntent().getStringExtra(EXAMQUESTION);
    // Defaults to false when the extra is absent.
    mIsSubmit = getIntent().getBooleanExtra(ISSUBMIT, false);
    mErrorsQuestionEntity = GsonManager.gsonToBean(mExamQuestion, ErrorsQuestionEntity.class);
    // getData uses mQuestionsScoreAdapter, so it depends on initView having run first. When
    // parsing yields null, the card stays empty.
    if (mErrorsQuestionEntity != null) {
      // Loops getQuestionNumber() times but indexes getQuestions(), so the list must hold at least
      // that many questions.
      for (int i = 0; i < mErrorsQuestionEntity.getQuestionNumber(); i++) {
        ExamCardEntity examCardEntitlistRecordResultBean = new ExamCardEntity();
        examCardEntitlistRecordResultBean.setSubmit(mIsSubmit);
        examCardEntitlistRecordResultBean.setEnable(true);
        List<Integer> sysAnswer = new ArrayList<>();

        // Collects the zero-based indexes of the correct options. If the second and fourth options
        // are true, the result is [1, 3]. If no option is true, setSysAnswer is never called for
        // this card.
        for (int j = 0; j < mErrorsQuestionEntity.getQuestions().get(i).getOptions().size(); j++) {
          if (mErrorsQuestionEntity.getQuestions().get(i).getOptions().get(j).isIsTrue()) {
            sysAnswer.add(j);
            examCardEntitlistRecordResultBean.setSysAnswer(sysAnswer);
          }
        }
        // An empty user-answer list is stored as null rather than as an empty list.
        if (mErrorsQuestionEntity.getQuestions().get(i).getUserAnswers().size() != 0) {

          examCardEntitlistRecordResultBean.setYourAnswer(
              mErrorsQuestionEntity.getQuestions().get(i).getUserAnswers());
        } else {
          examCardEntitlistRecordResultBean.setYourAnswer(null);
        }
        mNewExamCardEntities.add(examCardEntitlistRecordResultBean);
      }
      // The entities are built in a separate list and copied into the adapter's backing list in
      // one step, followed by a full refresh.
      mExamCardEntities.addAll(mNewExamCardEntities);
      mQuestionsScoreAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({R.id.iv_header_back})
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.iv_header_back) {
      finish();
    }
  }

  public static void launch(Activity activity, String questions, Boolean isSubmit) {
    Intent intent = new Intent(activity, MineErrorsCardActivity.class);
    intent.putExtra(EXAMQUESTION, questions);
    intent.putExtra(ISSUBMIT, isSubmit);
    activity.startActivity(intent);
  }
}
