/*
 * Shows the signed-in user's own news comments as a paged, pull-to-refresh list where each row can
 * be liked, deleted or opened. Loading goes through NewsCommentController, which reports back
 * through the NewsCommentCallBack methods here. mLastId is the paging cursor shared by the refresh
 * and load-more listeners and the success callback, which uses it to tell a first page from a
 * later one. getData starts the first load by triggering the refresh listener installed in
 * initView, and an EventBus subscription reloads the first page when a NewsCommentEvent asks for
 * it.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseActivity;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.adapter.MineCommentAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCommentCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.event.NewsCommentEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评论
 */
public class MineCommentListActivity extends BaseActivity implements NewsCommentCallBack {

    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refreshView)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_comment_empty)
    LinearLayout llCommentEmpty;
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private final List<NewsCommentDetailEntity> mNewsCommentDetaiList = new ArrayList<>();
    //评论
    private final NewsCommentController mNewsCommentController = new NewsCommentController();
    private MineCommentAdapter mNewsCommentAdapter;
    /**
     * Id of the last loaded comment, sent as the paging cursor; null means the next reply replaces
     * the list rather than being appended to it.
     */
    private Long mLastId;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineCommentListActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_commentlist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //事件总线注册对象
        EventBus.getDefault().register(this);
        ViewUtil.setRecycler(this, lvCommonList);
        mNewsCommentAdapter = new MineCommentAdapter(mNewsCommentDetaiList);
        lvCommonList.setAdapter(mNewsCommentAdapter);
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Resetting the cursor before the request makes getNewCommentsSuccess treat the
                // reply as a fresh first page and clear the old rows.
                mLastId = null;
                mNewsCommentController.getMyCommentList(mLastId, 20, MineCommentListActivity.this);
            }
        });
        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // With nothing loaded there is no last id to page from, so the load-more spinner
                // is closed at once and no request is sent.
                if (mNewsCommentDetaiList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The cursor is the id of the current last row; for example, after a page whose
                // last comment has id 512, the next request passes 512.
                mLastId = mNewsCommentDetaiList.get(mNewsCommentDetaiList.size() - 1).getId();
                mNewsCommentController.getMyCommentList(mLastId, 20, MineCommentListActivity.this);
            }
        });
        mNewsCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Guards against a click on a row index that is no longer in the list.
                if (mNewsCommentDetaiList.size() > position) {
                    switch (view.getId()) {
                        case R.id.ll_comment_praise:
                            //点赞
                            click1(position);
                            break;
                        case R.id.iv_comment_reply:
                            click2(position);
                            break;
                        case R.id.tv_comment_title:
                            // Tapping the title opens the article the comment belongs to, using
                            // the comment's relation id.
                            Long relationId = mNewsCommentDetaiList.get(position).getRelationId();
                            NewsContentActivity.launch(MineCommentListActivity.this, relationId);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. The left button only closes the dialog. The right one
     * sends the delete request for the comment's id, removes the row and switches between the
     * empty view and the list by how many rows remain.
     */
    private void click2(final Integer position) {
        final MaterialDialog materialDialog = new MaterialDialog(MineCommentListActivity.this);
        materialDialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("确认删除该评论？")
                .btnText("取消", "删除")
                .showAnim(new BounceEnter())
                .show();
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mNewsCommentController.delComment(mNewsCommentDetaiList.get(position).getId(), MineCommentListActivity.this);
                mNewsCommentAdapter.remove(position);
                mNewsCommentDetaiList.remove(position);
                mNewsCommentAdapter.notifyDataSetChanged();
                // Removing the last row flips to the empty state without waiting for a reload.
                if (mNewsCommentDetaiList.size() == 0) {
                    llCommentEmpty.setVisibility(View.VISIBLE);
                    llCommentContent.setVisibility(View.GONE);
                } else {
                    llCommentEmpty.setVisibility(View.GONE);
                    llCommentContent.setVisibility(View.VISIBLE);
                }
                materialDialog.superDismiss();
            }
        });
    }

    /**
     * Toggles the like on a row locally before telling the server. A liked comment with 5 likes
     * becomes unliked with 4 and calls delPraiseNewsComment; an unliked one with 5 becomes liked
     * with 6 and calls praiseNewsComment.
     */
    private void click1(final Integer position) {
        boolean praise = mNewsCommentDetaiList.get(position).isPraise();
        Long id = mNewsCommentDetaiList.get(position).getId();
        int praiseNumber = mNewsCommentDetaiList.get(position).getPraiseNumber();
        if (praise) {
            mNewsCommentDetaiList.get(position).setPraiseNumber(--praiseNumber);
            mNewsCommentDetaiList.get(position).setPraise(false);
            //取消点赞
            mNewsCommentController.delPraiseNewsComment(id, MineCommentListActivity.this);
        } else {
            mNewsCommentDetaiList.get(position).setPraiseNumber(++praiseNumber);
            mNewsCommentDetaiList.get(position).setPraise(true);
            mNewsCommentController.praiseNewsComment(id, MineCommentListActivity.this);
        }
        // Redraws the list so the new count and like state show immediately.
        mNewsCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getData() {
        // autoRefresh runs the refresh listener set in initView, so the first page loads through
        // the same path as a pull-down.
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void getNewCommentsSuccess(List<NewsCommentDetailEntity> list) {
        // A reply shorter than MyApplication.PAGE_SIZE means the server has no more comments, so
        // load-more is turned off until the next refresh.
        if (list.size() < MyApplication.PAGE_SIZE) {
            rlCommonRefreshView.finishLoadMoreWithNoMoreData();
        }
        // A null mLastId means this reply answers a refresh, so the old rows are discarded;
        // otherwise the reply is appended after the current rows.
        if (mLastId == null) {
            rlCommonRefreshView.finishRefresh();
            mNewsCommentDetaiList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        mNewsCommentDetaiList.addAll(list);

        mNewsCommentAdapter.notifyDataSetChanged();
        // Shows the empty-state view instead of the list when no comments remain after the merge.
        if (mNewsCommentDetaiList.size() == 0) {
            llCommentEmpty.setVisibility(View.VISIBLE);
            llCommentContent.setVisibility(View.GONE);
        } else {
            llCommentEmpty.setVisibility(View.GONE);
            llCommentContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNewsCommentDetail(NewsCommentDetailEntity entity) {

    }

    @Override
    public void getNewCommentsFailed() {
        // The null check covers a failure that arrives after the bound views have been cleared.
        if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
        // The status layout appears only when nothing has been loaded; a failed load-more keeps
        // the rows already on screen.
        if (mNewsCommentDetaiList.size() == 0) {
            initStatusLayout(rlCommonRefreshView);
        }
    }

    /**
     * Delivered on the main thread, so it can touch the views; only events flagged as fresh
     * trigger a reload of the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(NewsCommentEvent event) {
        if (event.isFresh()) {
            mLastId = null;
            mNewsCommentController.getMyCommentList(null, 20, MineCommentListActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        //事件总线反注册方法
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_header_back})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back arrow closes the screen.
        if (id == R.id.iv_header_back) {
            finish();
        }

    }
}
