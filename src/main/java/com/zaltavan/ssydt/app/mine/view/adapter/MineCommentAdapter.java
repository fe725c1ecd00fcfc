/*
 * Binds one comment in the user's own reply list. It shows the article title, the author's avatar
 * and name, the date and the HTML content, and adds two optional blocks: the author's reply and
 * the quoted comment. It also shows a like count and like state. Taps on the like area, the
 * right-hand icon and the title are passed on as child clicks. That icon is given the delete image
 * on every bind, so in this list its click stands for delete rather than reply.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;

import java.util.List;

/**
 * @描述 适配器 - 我的回复列表
 */
public class MineCommentAdapter extends BaseQuickAdapter<NewsCommentDetailEntity, BaseViewHolder> {

    public MineCommentAdapter(List<NewsCommentDetailEntity> datas) {
        super(R.layout.item_listview_comment, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentDetailEntity item) {
        // These three child views are the only tap targets reported to the list's child-click
        // listener.
        helper.addOnClickListener(R.id.ll_comment_praise)
                .addOnClickListener(R.id.iv_comment_reply)
                .addOnClickListener(R.id.tv_comment_title);

        CommonTextView tvTitle = helper.getView(R.id.tv_comment_title);
        ImageView ivHead = helper.getView(R.id.iv_comment_userHead);
        CommonTextView tvUserName = helper.getView(R.id.tv_comment_userName);
        CommonTextView tvDate = helper.getView(R.id.tv_comment_date);
        CommonTextView tvContent = helper.getView(R.id.tv_comment_content);
        CommonTextView tvQuote = helper.getView(R.id.tv_comment_quoteContent);
        CommonTextView tvReply = helper.getView(R.id.tv_comment_replyContent);
        ImageView ivReply = helper.getView(R.id.iv_comment_reply);
        ivReply.setImageResource(R.mipmap.icon_mine_del);
        LinearLayout llReply = helper.getView(R.id.ll_comment_authorReply);
        LinearLayout llPraise = helper.getView(R.id.ll_comment_praise);
        CommonTextView tvPraiseNum = helper.getView(R.id.tv_comment_praiseNum);
        ImageView ivPraise = helper.getView(R.id.iv_comment_praise);

        // An empty or null title is set to "" explicitly, so a reused row never keeps the previous
        // comment's title.
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        tvDate.setText(item.getGmtCreate());
        // This content text may be replaced further down when the comment quotes another user's
        // comment.
        tvContent.setText(Html.fromHtml(item.getContent()));

        // 用户信息
        NewsCommentDetailEntity.UserBean user = item.getUser();
        // With no user, the default header image and an empty name are set, so stale values from a
        // reused row are cleared.
        if (user != null) {
            // 图片
            ImageUtil.loadSmallCircleImage(user.getImageUrl(), ivHead, R.mipmap.icon_mine_header);
            // 名称
            tvUserName.setText(Html.fromHtml(user.getNickname()));
        } else {
            ivHead.setImageResource(R.mipmap.icon_mine_header);
            tvUserName.setText("");
        }

        // 对于此条评论，作者的回复内容
        String authorReply = item.getAuthorReply();
        if (!TextUtils.isEmpty(authorReply)) {
            llReply.setVisibility(View.VISIBLE);
            // The reply line is prefixed with the comment user's nickname shown in blue. If user
            // is null, the blue part is empty.
            tvReply.setText(Html.fromHtml("回复<font color='#00A9FF'>" + (user != null ? user.getNickname() : "")
                    + "</font>: " + item.getAuthorReply()));
        } else {
            llReply.setVisibility(View.GONE);
        }

        // 对此条内容的引用
        NewsCommentDetailEntity.QuoteCommentBean quoteComment = item.getQuoteComment();
        // The quote block is shown only when a quoted comment exists; otherwise it is hidden.
        if (quoteComment != null) {
            tvQuote.setVisibility(View.VISIBLE);

            NewsCommentDetailEntity.QuoteCommentBean.UserBean user1 = quoteComment.getUser();
            if (user1 != null) {
                String nickname = user1.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    // Replaces the content set earlier with a blue "回复 nickname:" prefix, but only
                    // when the quoted user has a nickname.
                    tvContent.setText(Html.fromHtml("回复<font color='#00A9FF'>" + nickname
                            + "</font>: " + item.getContent()));
                }
                // The quoted text gets the blue nickname prefix only when there is a nickname. For
                // example, nickname "Li" and content "ok" shows "Li: ok" with "Li" in blue.
                tvQuote.setText(Html.fromHtml((TextUtils.isEmpty(nickname) ? ""
                        : "<font color='#00A9FF'>" + nickname + "</font>: ") + quoteComment.getContent()));
            } else {
                tvQuote.setText(Html.fromHtml("" + quoteComment.getContent()));
            }
        } else {
            tvQuote.setVisibility(View.GONE);
        }

        // 点赞数量
        int praiseNumber = item.getPraiseNumber();
        // A count of zero or less hides the number entirely instead of showing 0.
        if (praiseNumber <= 0) {
            tvPraiseNum.setVisibility(View.GONE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
            tvPraiseNum.setText(String.valueOf(praiseNumber));
        }

        // 如果已点赞
        if (item.isPraise()) {
            tvPraiseNum.setTextColor(Color.parseColor("#00A9FF"));
            ivPraise.setImageResource(R.mipmap.icon_comment_like_sel);
        } else {
            tvPraiseNum.setTextColor(Color.parseColor("#999999"));
            ivPraise.setImageResource(R.mipmap.icon_comment_like_nor);
        }
    }
}
