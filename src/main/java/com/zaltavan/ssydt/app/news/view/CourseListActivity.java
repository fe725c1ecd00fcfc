/*
 * Shows a pull-to-refresh list of ShuBenEntity items loaded through NewsListController. getData
 * starts the refresh with autoRefresh, and SmartRefreshLayout then calls onRefresh. onRefresh asks
 * the controller for the items and passes this activity as the callback. The controller answers
 * through getShuBen on success or getNewsListFailed on failure. Both answers end the refresh
 * animation, so the spinner stops whether or not data arrived.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.news.adapter.CourseAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity implements OnRefreshListener, NewsListCallBack.HomeNewsList {

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;

    @BindView(R.id.rv_question_bank)
    RecyclerView rvQuestionBank;

    @BindView(R.id.srl_question_bank)
    SmartRefreshLayout srlQuestionBank;

    private CourseAdapter mCourseAdapter;
    /**
     * Handed to the adapter as its first, empty data set in initView.
     */
    private List<ShuBenEntity> mList = new ArrayList<>();
    private NewsListController mNewsListController = new NewsListController();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CourseListActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("时政资料");
        // The shared helpers style the refresh layout and the recycler before the listener and
        // adapter are attached.
        ViewUtil.setSmartRefresh(this, srlQuestionBank);
        ViewUtil.setRecycler(this, rvQuestionBank);
        srlQuestionBank.setOnRefreshListener(this);
        mCourseAdapter = new CourseAdapter();
        mCourseAdapter.setNewData(mList);
        rvQuestionBank.setAdapter(mCourseAdapter);
    }

    @Override
    public void getData() {
        // Shows the refresh header and, through the listener set in initView, runs onRefresh. A
        // first load and a user pull therefore take the same path.
        srlQuestionBank.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mList.clear();
        // Passes an empty string as the request argument. The result comes back asynchronously
        // through getShuBen or getNewsListFailed.
        mNewsListController.getShuBen(this, "");
    }

    @Override
    public void getShuBen(List<ShuBenEntity> list) {
        // A null result leaves the adapter's current rows in place, but the refresh is still
        // finished below.
        if (list != null)
            mCourseAdapter.setNewData(list);
        srlQuestionBank.finishRefresh();
    }

    @Override
    public void getNewsListSuccess1(List<NewsListEntity> mList) {

    }

    @Override
    public void getNewsListSuccess2(List<NewsListEntity> mList) {

    }

    /**
     * Without this call a failed request would leave the refresh header spinning.
     */
    @Override
    public void getNewsListFailed() {
        srlQuestionBank.finishRefresh();
    }

    /**
     * Bound to the header back arrow, the only clickable view registered for this activity.
     */
    @OnClick(R.id.iv_header_back)
    @Override
    public void onClick(View view) {
        finish();
    }
}
