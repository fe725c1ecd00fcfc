/*
 * Shows a finished mock exam for review: the launching screen passes a MockRecordEntity as JSON,
 * and getData parses it, fills the title and used-time labels, and adds one ExamQZSTBackFragment
 * per question to the pager. A page listener keeps the current/total counter in step with the
 * pager. The answer-card button opens MockCardActivity with the same record turned back into JSON
 * and submission switched off. When a cell on that card is tapped, it posts the cell's position
 * over EventBus, and changePageIndex jumps the pager to that page. getData relies on the adapter
 * that initView creates.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.fragment.ExamQZSTBackFragment;
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.sirdc.com.xclibrary.utils.FormatUtil;

/**
 * 模拟考试背题
 */

public class MockBackActivity extends BaseActivity implements ExamQuestionCallBack {

    @BindView(R.id.tv_exam_time)
    CommonTextView tvExamTime;

    @BindView(R.id.tv_exam_title)
    CommonTextView tvExamTitle;

    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;
    @BindView(R.id.tv_exam_no)
    CommonTextView tvExamNo;

    private ExamPageAdapter mExamPageAdapter;

    private static final String EXAMREPORT = "examReport";

    private String mExamReport;

    //标题
    private String mTitle;

    //本地数据
    private MockRecordEntity mockRecordEntity;

    /**
     * examReport is the JSON form of a MockRecordEntity, which getData reads back under the same
     * EXAMREPORT key.
     */
    public static void launch(Activity activity, String examReport) {
        Intent intent = new Intent(activity, MockBackActivity.class);
        intent.putExtra(EXAMREPORT, examReport);
        activity.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_exam_mock;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
    }

    @Override
    public void getData() {

        // Registration happens before the early returns, so changePageIndex is subscribed even
        // when the extra is empty or cannot be parsed.
        EventBus.getDefault().register(this);
        mExamReport = getIntent().getStringExtra(EXAMREPORT);
        // An empty extra, or a null parse result below, leaves the labels unset and the pager
        // empty.
        if (TextUtils.isEmpty(mExamReport)) return;
        mockRecordEntity = GsonManager.gsonToBean(mExamReport, MockRecordEntity.class);
        if (mockRecordEntity == null) return;
        mTitle = mockRecordEntity.getPaperName();
        tvExamTime.setText(FormatUtil.examTime2Number2(Long.valueOf(mockRecordEntity.getUserTime())));
        tvExamTitle.setText(mTitle);

        // A null question list counts as zero, so the loop adds no pages. The count is stored on
        // the entity, which the answer-card button later serializes.
        int questionNumber;
        if (mockRecordEntity.getQuestions() != null) {
            questionNumber = mockRecordEntity.getQuestions().size();
        } else {
            questionNumber = 0;
        }
        mockRecordEntity.setQuestionNumber(questionNumber);

        for (int i = 0; i < questionNumber; i++) {
            // Each question is serialized to JSON on its own, so each fragment gets only its own
            // question, and pages follow list order.
            mExamPageAdapter.addFragment(ExamQZSTBackFragment.newInstance(GsonManager.beanToGson(mockRecordEntity.getQuestions().get(i))));
        }
        mExamPageAdapter.notifyDataSetChanged();
        // The counter starts at page one, so with no questions it reads 1/0.
        tvExamNo.setText("1" + "/" + mExamPageAdapter.getCount());

        vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of 10 pages shows 3/10.
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The ExamQuestionCallBack methods have empty bodies because this screen takes its data from
     * the intent.
     */
    @Override
    public void getExamQuestionsSuccess(QZSTExamQuestionEntity examQuestionEntityList) {
    }

    @Override
    public void getExamQuestionsFailed(boolean isServerError) {
    }

    @Override
    public void syncExamProgressSuccess() {
    }

    /**
     * Receives the Integer position posted by MockCardActivity; MAIN thread mode keeps the
     * ViewPager change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {

        vpExamContent.setCurrentItem(index);

    }

    @OnClick({R.id.iv_back, R.id.iv_exam_card})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exam_card:
                if (mockRecordEntity != null) {
                    // Passing true hides the card's submit button, so in review mode the card is
                    // used only to jump between questions.
                    MockCardActivity.launch(this, GsonManager.beanToGson(mockRecordEntity), true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
