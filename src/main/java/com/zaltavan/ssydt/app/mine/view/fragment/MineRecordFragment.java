/*
 * Shows a paged list of coin records filtered by direction. The "action" argument selects "+"
 * records for the one matching type string and "-" records for any other value. initView reads
 * that argument and wires pull-to-refresh and load-more, getData makes the first request, and
 * every reply comes back through getUserCoinRecord. mLastId is the shared paging cursor: when it
 * is null the reply replaces the list, and otherwise the reply is appended.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseFragment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCoinRecordCallBack;
import com.zaltavan.ssydt.app.mine.model.UserCoinRecordEntity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineMyCoinAdapter;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineRecordFragment extends BaseFragment implements MineCoinRecordCallBack {

    /**
     * Bundle key under which newInstance stores the action string that initView reads back into
     * mType.
     */
    public static final String TYPE = "action";
    private String mType;
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    private List<UserCoinRecordEntity> mMyCoinList = new ArrayList<>();
    private MineMyCoinAdapter mMineMyCoinAdapter;
    private MineInformationController mMineInformationController = new MineInformationController();
    /**
     * Id of the last loaded record, sent as the paging cursor; null marks a first-page or refresh
     * request.
     */
    private Long mLastId;

    public static MineRecordFragment newInstance(String action) {
        Bundle args = new Bundle();
        args.putString(TYPE, action);
        MineRecordFragment fragment = new MineRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getString(TYPE);
        }
        ViewUtil.setRecycler(mActivity, lvCommonList);
        // The adapter gets a flag that is true only for the matching type string, the same test
        // that chooses "+" below.
        mMineMyCoinAdapter = new MineMyCoinAdapter("充值记录".equals(mType), mMyCoinList);
        lvCommonList.setAdapter(mMineMyCoinAdapter);
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor makes getUserCoinRecord treat the reply as a refresh, so it
                // clears the list before adding rows.
                mLastId = null;
                if ("充值记录".equals(mType)) {
                    mMineInformationController.getUserCoinRecord(null, 20, "+", MineRecordFragment.this);
                } else {
                    mMineInformationController.getUserCoinRecord(null, 20, "-", MineRecordFragment.this);
                }
            }
        });
        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing loaded there is no last id to page from, so the spinner is stopped
                // and no request is sent.
                if (mMyCoinList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The cursor is the id of the last shown record; e.g. after a first page of 20,
                // the next request asks for records after item 20's id.
                mLastId = mMyCoinList.get(mMyCoinList.size() - 1).getId();
                if ("充值记录".equals(mType)) {
                    mMineInformationController.getUserCoinRecord(mLastId, 20, "+", MineRecordFragment.this);
                } else {
                    mMineInformationController.getUserCoinRecord(mLastId, 20, "-", MineRecordFragment.this);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Initial load; mLastId is still null here, so the reply is handled as a refresh.
        if ("充值记录".equals(mType)) {
            mMineInformationController.getUserCoinRecord(null, 20, "+", this);
        } else {
            mMineInformationController.getUserCoinRecord(null, 20, "-", MineRecordFragment.this);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.common_listview_refresh;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getUserCoinRecord(List<UserCoinRecordEntity> mMyCoinList) {
        // The bound view is null once bindings are cleared, so a reply that arrives after the view
        // is gone is dropped.
        if (rlCommonRefreshView == null) {
            return;
        }
        // A page shorter than the requested 20 means no more records; e.g. pages of 20 then 7
        // leave 27 rows and turn off load-more.
        if (mMyCoinList.size() < 20) {
            rlCommonRefreshView.finishLoadMoreWithNoMoreData();
        }
        // The parameter shadows the field, so this.mMyCoinList is the shown list and the bare name
        // is the newly received page.
        if (mLastId == null) {
            rlCommonRefreshView.finishRefresh();
            this.mMyCoinList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        this.mMyCoinList.addAll(mMyCoinList);
        mMineMyCoinAdapter.notifyDataSetChanged();
    }
}
