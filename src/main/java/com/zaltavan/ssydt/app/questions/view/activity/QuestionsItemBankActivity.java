/*
 * Lists question papers for a fixed topic code in a pull-to-refresh RecyclerView, and sends a
 * tapped paper either to its report or to starting the exam. getData clears the shared list and
 * requests the first page. onLoadMore requests the next page using the last loaded paper id. Both
 * results land in getQuestionsListSuccess, which appends to the same list the adapter reads, and
 * refresh simply re-runs getData.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsListCallBack;
import com.zaltavan.ssydt.app.questions.model.HotTagEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;
import com.zaltavan.ssydt.app.questions.view.adapter.QuestionsListAdapter;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 专题题库
 */

public class QuestionsItemBankActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, QuestionsListCallBack {
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.rv_question_bank)
    RecyclerView rvQuestionBank;
    @BindView(R.id.srl_question_bank)
    SmartRefreshLayout srlQuestionBank;


    private QuestionsController mQuestionsController = new QuestionsController();
    private QuestionsListAdapter mQuestionsListAdapter;
    /**
     * Handed to the adapter by reference, so the list on screen changes by clearing or appending
     * here and then notifying the adapter.
     */
    private List<QuestionsListEntity> mQuestionsList = new ArrayList<>();

    public static void launch(Activity ctx) {
        Intent intent = new Intent(ctx, QuestionsItemBankActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions_item_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("专题题库");
        ViewUtil.setSmartRefresh(this, srlQuestionBank);
        ViewUtil.setRecycler(this, rvQuestionBank);
        srlQuestionBank.setOnLoadMoreListener(this);
        srlQuestionBank.setOnRefreshListener(this);
        if (mQuestionsListAdapter == null) {
            mQuestionsListAdapter = new QuestionsListAdapter(mQuestionsList);
        }
        rvQuestionBank.setAdapter(mQuestionsListAdapter);
        mQuestionsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position outside the list, for example right after a refresh has
            // cleared it.
            if (mQuestionsList.size() <= position) {
                return;
            }
            // Test state "02" opens the report for that paper and record; any other state starts
            // the exam.
            if ("02".equals(mQuestionsList.get(position).getTestState())) {//已完成
                QuestionsReportActivity.launch(this, mQuestionsList.get(position).getPaperId(), mQuestionsList.get(position).getPaperRecordId(), false);
            } else {
                // The "show_dialog" setting defaults to true, so the start dialog appears unless
                // that setting was stored as false; otherwise the exam opens directly.
                boolean isShowDialog = (boolean) SPUtil.get(this, "show_dialog", true);
                if (isShowDialog) {
                    new StartExamDialog(QuestionsItemBankActivity.this, "" + mQuestionsList.get(position).getPaperId()).show();
                } else {
                    QuestionsExamActivity.launch(this, mQuestionsList.get(position).getPaperId());
                }
            }
        });
    }

    @Override
    public void getData() {
        // Clearing and notifying first empties the screen at once, so the first page that arrives
        // is appended to an empty list rather than after old data.
        mQuestionsList.clear();
        if (mQuestionsListAdapter != null) {
            mQuestionsListAdapter.notifyDataSetChanged();
        }
        // A null paging argument requests the first page of 20, with the fixed "17" argument and
        // two empty strings.
        mQuestionsController.getQuestionsList(null, 20, "17", "", "", this);
    }


    @Override
    public void getHotTagsListSuccess(List<HotTagEntity> entities) {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.iv_header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested from the paper id of the last loaded item. With nothing
        // loaded there is no such id, so the load-more indicator is just stopped.
        if (mQuestionsList.size() != 0) {
            mQuestionsController.getQuestionsList(mQuestionsList.get(mQuestionsList.size() - 1).getPaperId(), 20, "17", "", "", this);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }


    @Override
    public void getQuestionsListSuccess(List<QuestionsListEntity> beans) {
        ViewUtil.setSmartFinish(srlQuestionBank);
        // A page shorter than MyApplication.PAGE_SIZE is treated as the last one, and the layout
        // is told no more data is available.
        if (beans.size() < MyApplication.PAGE_SIZE) {
            srlQuestionBank.finishLoadMoreWithNoMoreData();
        }
        // Appended rather than replaced, since both the first page after a clear and every later
        // page arrive here.
        mQuestionsList.addAll(beans);
        mQuestionsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getQuestionsListFailed() {
        ViewUtil.setSmartFinish(srlQuestionBank);
        // The status layout is shown only when nothing is loaded; a failed later page leaves the
        // loaded items visible.
        if (mQuestionsList.size() == 0) {
            initStatusLayout(srlQuestionBank);
        }
    }
}
