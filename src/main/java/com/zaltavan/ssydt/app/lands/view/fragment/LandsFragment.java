package com.zaltavan.ssydt.app.lands.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseFragment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.news.adapter.CourseAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Main tab 2: the whole book/course list whose first five the home tab shows. A tap opens the
 * course (CourseAdapter); a pull refresh or a reselected tab reloads the list.
 */
public class LandsFragment extends BaseFragment implements NewsListCallBack.HomeNewsList {

    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout srlLands;

    @BindView(R.id.lv_common_list)
    RecyclerView rvLands;

    private final CourseAdapter mCourseAdapter = new CourseAdapter();

    private final NewsListController mNewsListController = new NewsListController();

    public static LandsFragment newInstance() {
        return new LandsFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_lands;
    }

    @Override
    public void initView() {
        ViewUtil.setSmartRefresh(mActivity, srlLands);
        ViewUtil.setRecycler(mActivity, rvLands);
        rvLands.setAdapter(mCourseAdapter);
        srlLands.setOnRefreshListener(refreshLayout -> getData());
        srlLands.setEnableLoadMore(false);
    }

    @Override
    public void getData() {
        // The same request as the home strip, with no class filter.
        mNewsListController.getShuBen(this, "");
    }

    @Override
    public void getShuBen(List<ShuBenEntity> shuBenList) {
        // A null result keeps what the list shows; the spinner stops either way.
        if (shuBenList != null) {
            mCourseAdapter.setNewData(shuBenList);
        }
        srlLands.finishRefresh();
    }

    @Override
    public void getNewsListSuccess1(List<NewsListEntity> newsListEntities) {

    }

    @Override
    public void getNewsListSuccess2(List<NewsListEntity> newsListEntities) {

    }

    @Override
    public void getNewsListFailed() {
        srlLands.finishRefresh();
    }
}
