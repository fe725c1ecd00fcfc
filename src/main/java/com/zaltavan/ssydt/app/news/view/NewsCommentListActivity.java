/*
 * Shows a paged list of comments for one relation, given by a type and an id that launch passes as
 * intent extras. Pull-to-refresh reloads the first page, and load-more fetches the next page using
 * the id of the last loaded item as a cursor. mLastId is shared between the requests and the
 * success callback: null means the response replaces the list, and any other value means it is
 * appended. Praise toggles change the item in memory and redraw at once, then send the request
 * through the controller. getData registers with EventBus so a fresh NewsCommentEvent reloads the
 * first page, and onDestroy unregisters.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseActivity;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsCommentAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCommentCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.dialog.NewsReplyCommentDialog;
import com.zaltavan.ssydt.event.NewsCommentEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsCommentListActivity extends BaseActivity implements NewsCommentCallBack {

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_news_addComment)
    TextView tvNewsAddComment;
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.ll_comment_empty)
    LinearLayout llCommentEmpty;

    /**
     * Intent extra keys. launch writes them and getData reads them, so both must use these same
     * names.
     */
    private static String RELATIONTYPE = "relationType";
    private static String RELATIONID = "relationId";


    private String mRelationType;
    private Long mRelationId;
    /**
     * Paging cursor: null requests the first page; otherwise it holds the id of the last comment
     * already shown.
     */
    private Long mLastId;

    private NewsCommentAdapter mNewsCommentAdapter;
    /**
     * The adapter is built on this list, and the code changes it in place and then calls
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<NewsCommentDetailEntity> mNewsCommentDetaiList = new ArrayList<>();

    private NewsCommentController mNewsCommentController = new NewsCommentController();

    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refreshView)
    SmartRefreshLayout rlCommonRefreshView;

    public static void launch(Activity activity, String relationType, Long relationId) {
        Intent intent = new Intent(activity, NewsCommentListActivity.class);
        intent.putExtra(RELATIONTYPE, relationType);
        intent.putExtra(RELATIONID, relationId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_commentlist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        lvCommonList.setLayoutManager(mLinearLayoutManager);
        tvHeaderTitle.setText("更多评论");
        mNewsCommentAdapter = new NewsCommentAdapter(mNewsCommentDetaiList);
        lvCommonList.setAdapter(mNewsCommentAdapter);
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor before the request makes getNewCommentsSuccess clear the
                // list instead of appending. The page size is always 20.
                mLastId = null;
                mNewsCommentController.getNewsComments(mLastId, 20, mRelationType, mRelationId, NewsCommentListActivity.this);
            }
        });
        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no items there is no last id to page from, so the load-more spinner is
                // stopped without a request.
                if (mNewsCommentDetaiList.isEmpty()) {
                    rlCommonRefreshView.finishLoadMore();
                    return;
                }
                // Example: if 20 items are shown and the last has id 57, mLastId becomes 57 and
                // the request passes 57 as lastId.
                mLastId = mNewsCommentDetaiList.get(mNewsCommentDetaiList.size() - 1).getId();
                mNewsCommentController.getNewsComments(mLastId, 20, mRelationType, mRelationId, NewsCommentListActivity.this);

            }
        });
        mNewsCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id: the comment button opens a reply dialog
                // for that item's id, and the praise button toggles praise.
                if (view.getId() == R.id.ll_comment_comment) {
                    NewsReplyCommentDialog mNewsReplyCommentDialog = new NewsReplyCommentDialog(NewsCommentListActivity.this, mNewsCommentDetaiList.get(position).getId());
                    mNewsReplyCommentDialog.show();
                } else if (view.getId() == R.id.ll_comment_praise) {
                    boolean isPraise = mNewsCommentDetaiList.get(position).isPraise();
                    Long id = mNewsCommentDetaiList.get(position).getId();
                    int num = mNewsCommentDetaiList.get(position).getPraiseNumber();
                    // Example: an item praised with count 5 becomes unpraised with count 4, and
                    // delPraiseNewsComment is sent; an unpraised item with 5 becomes praised with
                    // 6. The item changes before any server reply.
                    if (isPraise) {
                        num = num - 1;
                        mNewsCommentDetaiList.get(position).setPraiseNumber(num);
                        mNewsCommentDetaiList.get(position).setPraise(false);
                        mNewsCommentController.delPraiseNewsComment(id, NewsCommentListActivity.this);
                    } else {
                        num = num + 1;
                        mNewsCommentDetaiList.get(position).setPraiseNumber(num);
                        mNewsCommentDetaiList.get(position).setPraise(true);
                        mNewsCommentController.praiseNewsComment(id, NewsCommentListActivity.this);
                    }
                    // Redraws the whole list, not just the row at position.
                    mNewsCommentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getData() {
        EventBus.getDefault().register(this);
        mRelationType = getIntent().getStringExtra(RELATIONTYPE);
        // Falls back to 0 when the extra is absent, and no first request is made in that case.
        mRelationId = getIntent().getLongExtra(RELATIONID, 0);
        if (mRelationId != 0) {
            mNewsCommentController.getNewsComments(null, 20, mRelationType, mRelationId, this);
        }
    }

    @Override
    public void getNewCommentsSuccess(List<NewsCommentDetailEntity> mNewsCommentDetaiList) {
        // A null cursor marks a first-page or refresh response, so the refresh indicator stops and
        // old items are dropped. Otherwise the load-more indicator stops and the page is appended.
        if (mLastId == null) {
            rlCommonRefreshView.finishRefresh();
            this.mNewsCommentDetaiList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        this.mNewsCommentDetaiList.addAll(mNewsCommentDetaiList);
        mNewsCommentAdapter.notifyDataSetChanged();
        // Empty versus content is decided by the total list after the merge, not by the page size;
        // an empty later page keeps the content visible.
        if (this.mNewsCommentDetaiList.size() == 0) {
            llCommentEmpty.setVisibility(View.VISIBLE);
            llCommentContent.setVisibility(View.GONE);
        } else {
            llCommentEmpty.setVisibility(View.GONE);
            llCommentContent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getNewCommentsFailed() {
        // The binding's unbind nulls this field, so the guard skips the indicator calls when a
        // failure arrives after unbinding. Both indicators are stopped because the failure could
        // belong to either kind of request.
        if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
    }

    @Override
    public void getNewsCommentDetail(NewsCommentDetailEntity mNewsCommentDetail) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(NewsCommentEvent mNewsCommentEvent) {
        // Only events flagged fresh reload the list. Clearing mLastId makes the success callback
        // replace the list instead of appending.
        if (mNewsCommentEvent.isFresh()) {
            mLastId = null;
            mNewsCommentController.getNewsComments(null, 20, mRelationType, mRelationId, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_header_back, R.id.tv_news_addComment})
    @Override
    public void onClick(View view) {
        // Handles the two ids listed in @OnClick: back closes the screen, and add-comment opens
        // NewsAddCommentActivity for the current relation id.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_news_addComment:
                NewsAddCommentActivity.launch(NewsCommentListActivity.this, mRelationId);
                break;
        }
    }

}
