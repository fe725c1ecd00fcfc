/*
 * Loads one comment by the id passed in the launch intent and shows its title, date, content,
 * author, author reply, quoted comment and like state. Until getNewsCommentDetail stores the
 * entity, onClick ignores every view except back. After that the user can open the related news,
 * reply through NewsReplyCommentDialog, or toggle a like. A like updates isLike, praiseNum and the
 * views at once, then sends the praise or un-praise request. The activity registers with EventBus
 * in getData and unregisters in onDestroy. Any NewsCommentEvent, such as the one
 * NewsAddCommentActivity posts, closes this screen.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCommentCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.dialog.NewsReplyCommentDialog;
import com.zaltavan.ssydt.event.NewsCommentEvent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsCommentDetailActivity extends BaseActivity implements NewsCommentCallBack {

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.tv_comment_title)
    CommonTextView tvCommentTitle;
    @BindView(R.id.tv_comment_date)
    CommonTextView tvCommentDate;
    @BindView(R.id.tv_comment_content)
    CommonTextView tvCommentContent;
    @BindView(R.id.iv_comment_userHead)
    RoundedImageView ivCommentUserHead;
    @BindView(R.id.tv_comment_userName)
    CommonTextView tvCommentUserName;
    @BindView(R.id.tv_comment_replyContent)
    CommonTextView tvCommentReplyContent;
    @BindView(R.id.ll_comment_authorReply)
    LinearLayout llCommentAuthorReply;
    @BindView(R.id.tv_comment_quoteName)
    CommonTextView tvCommentQuoteName;
    @BindView(R.id.tv_comment_quoteContent)
    CommonTextView tvCommentQuoteContent;
    @BindView(R.id.ll_comment_comment)
    LinearLayout llCommentComment;
    @BindView(R.id.ll_comment_praise)
    LinearLayout llCommentPraise;
    @BindView(R.id.ll_comment_reply)
    LinearLayout llCommentReply;
    @BindView(R.id.ll_comment_detail)
    LinearLayout llCommentDetail;
    @BindView(R.id.tv_comment_reply)
    CommonTextView tvCommentReply;
    @BindView(R.id.iv_comment_reply)
    ImageView ivCommentReply;
    @BindView(R.id.tv_comment_praiseNum)
    CommonTextView tvCommentPraiseNum;
    @BindView(R.id.iv_comment_praise)
    ImageView ivCommentPraise;
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;

    /**
     * The id travels as a string and is parsed to a Long only when the request is made.
     */
    private String mCommentId;
    /**
     * isLike and praiseNum start from the server values and then track local taps. They are not
     * re-read after a praise request.
     */
    private boolean isLike;
    private int praiseNum;
    /**
     * Stays null until the detail callback runs; onClick relies on this to block actions that need
     * the comment's ids.
     */
    private NewsCommentDetailEntity mNewsCommentDetailEntity;

    private static String COMMENTID = "commentId";

    private NewsCommentController mNewsCommentController = new NewsCommentController();

    public static void launch(Activity activity, String commentId) {
        Intent intent = new Intent(activity, NewsCommentDetailActivity.class);
        intent.putExtra(COMMENTID, commentId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_comment;
    }

    @Override
    public void getData() {
        // Registered here and unregistered in onDestroy, so events are received while the screen
        // exists.
        EventBus.getDefault().register(this);
        mCommentId = getIntent().getStringExtra(COMMENTID);
        // With a missing or empty id no request is sent, the entity stays null, and only the back
        // button does anything.
        if (!TextUtils.isEmpty(mCommentId)) {
            // Long.parseLong throws NumberFormatException if the extra is not a plain decimal
            // number.
            Long id = Long.parseLong(mCommentId);
            mNewsCommentController.getCommentDetail(id, this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("评论详情");
    }

    @Override
    public void getNewsCommentDetail(NewsCommentDetailEntity newsCommentDetailEntity) {
        mNewsCommentDetailEntity = newsCommentDetailEntity;
        String commentTitle = mNewsCommentDetailEntity.getTitle();
        // The title view is only made visible here; an empty title leaves it as the layout defines
        // it.
        if (!TextUtils.isEmpty(commentTitle)) {
            tvCommentTitle.setVisibility(View.VISIBLE);
            tvCommentTitle.setText(commentTitle);
        }
        tvCommentDate.setText(newsCommentDetailEntity.getGmtCreate());
        // Content, names and replies are passed through Html.fromHtml, so markup in them is
        // rendered rather than shown as text.
        tvCommentContent.setText(Html.fromHtml(newsCommentDetailEntity.getContent()));
        NewsCommentDetailEntity.UserBean userBean = newsCommentDetailEntity.getUser();
        // Without a user object, the avatar and name keep their layout defaults.
        if (userBean != null) {
            ImageUtil.loadSmallCircleImage(userBean.getImageUrl(), ivCommentUserHead, R.mipmap.icon_mine_header);
            tvCommentUserName.setText(Html.fromHtml(userBean.getNickname()));
        }

        // The author-reply block is shown or hidden on every load, depending on whether the reply
        // text is empty.
        if (!TextUtils.isEmpty(newsCommentDetailEntity.getAuthorReply())) {
            llCommentAuthorReply.setVisibility(View.VISIBLE);
            tvCommentReplyContent.setText(Html.fromHtml(newsCommentDetailEntity.getAuthorReply()));
        } else {
            llCommentAuthorReply.setVisibility(View.GONE);
        }

        NewsCommentDetailEntity.QuoteCommentBean quoteCommentBean = newsCommentDetailEntity.getQuoteComment();
        if (quoteCommentBean != null) {
            llCommentReply.setVisibility(View.VISIBLE);
            NewsCommentDetailEntity.QuoteCommentBean.UserBean quoteCommentBeanUser = quoteCommentBean.getUser();
            // When the quoted comment has no user, the quote name view keeps its current
            // visibility while the quoted content is still set.
            if (quoteCommentBeanUser != null) {
                if (!TextUtils.isEmpty(quoteCommentBeanUser.getNickname())) {
                    tvCommentQuoteName.setVisibility(View.VISIBLE);
                    tvCommentQuoteName.setText(Html.fromHtml(quoteCommentBeanUser.getNickname()));
                } else {
                    tvCommentQuoteName.setVisibility(View.GONE);
                }
            }
            tvCommentQuoteContent.setText(Html.fromHtml(quoteCommentBean.getContent()));
        } else {
            llCommentReply.setVisibility(View.GONE);
        }

        praiseNum = newsCommentDetailEntity.getPraiseNumber();
        // A count of zero or less is hidden rather than shown as "0".
        if (praiseNum <= 0) {
            tvCommentPraiseNum.setVisibility(View.GONE);
        } else {
            tvCommentPraiseNum.setVisibility(View.VISIBLE);
            tvCommentPraiseNum.setText(String.valueOf(praiseNum));
        }

        // Orange with the selected icon means liked, and grey with the normal icon means not
        // liked. The toggle in onClick uses the same pairs.
        if (newsCommentDetailEntity.isPraise()) {
            isLike = true;
            tvCommentPraiseNum.setTextColor(Color.parseColor("#fe8431"));
            ivCommentPraise.setImageResource(R.mipmap.icon_comment_like_sel);
        } else {
            isLike = false;
            tvCommentPraiseNum.setTextColor(Color.parseColor("#9A9B9D"));
            ivCommentPraise.setImageResource(R.mipmap.icon_comment_like_nor);
        }
    }

    /**
     * Finishes on any NewsCommentEvent, whatever value it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(NewsCommentEvent newsCommentEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_header_back, R.id.ll_comment_detail, R.id.ll_comment_comment, R.id.ll_comment_praise})
    @Override
    public void onClick(View view) {
        // Until the detail has arrived only the back button acts.
        if (view.getId() != R.id.iv_header_back && mNewsCommentDetailEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.ll_comment_detail:
                // Opens the news item this comment belongs to, using the comment's relation id.
                NewsContentActivity.launch(this, mNewsCommentDetailEntity.getRelationId());
                break;
            case R.id.ll_comment_comment:
                Long id = mNewsCommentDetailEntity.getId();
                // The reply dialog is given this comment's id, which the reply refers to.
                new NewsReplyCommentDialog(this, id).show();
                break;
            case R.id.ll_comment_praise:
                // The display changes before the request is sent, and the request's result is not
                // used to restore it. For example, with praiseNum 3 and liked, a tap shows a grey
                // "2", and a second tap shows an orange "3".
                if (isLike) {
                    // Unliking does not hide the count, so going from 1 to 0 shows "0" until the
                    // next load.
                    praiseNum--;
                    isLike = false;
                    tvCommentPraiseNum.setTextColor(Color.parseColor("#9A9B9D"));
                    ivCommentPraise.setImageResource(R.mipmap.icon_comment_like_nor);
                    tvCommentPraiseNum.setText(String.valueOf(praiseNum));
                    mNewsCommentController.delPraiseNewsComment(mNewsCommentDetailEntity.getId(), this);
                } else {
                    praiseNum++;
                    isLike = true;
                    // Needed because the count may have been hidden at zero; a like from 0 makes
                    // "1" visible.
                    tvCommentPraiseNum.setVisibility(View.VISIBLE);
                    tvCommentPraiseNum.setTextColor(Color.parseColor("#fe8431"));
                    ivCommentPraise.setImageResource(R.mipmap.icon_comment_like_sel);
                    tvCommentPraiseNum.setText(String.valueOf(praiseNum));
                    mNewsCommentController.praiseNewsComment(mNewsCommentDetailEntity.getId(), this);
                }
              break;
        }
    }

    @Override
    public void getNewCommentsFailed() {

    }

    @Override
    public void getNewCommentsSuccess(List<NewsCommentDetailEntity> list) {

    }
}
