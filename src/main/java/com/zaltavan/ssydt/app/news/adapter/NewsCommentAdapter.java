/*
 * Binds each NewsCommentDetailEntity into a comment row: author avatar and name, date,
 * HTML-rendered content, an optional author reply, an optional quoted comment, and a praise count
 * with a liked or unliked icon. The comment and praise areas are registered as child click
 * targets, so the host list can react to taps on them. Rows are recycled, so both branches of
 * every optional part set its visibility explicitly.
 */
package com.zaltavan.ssydt.app.news.adapter;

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

public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentDetailEntity, BaseViewHolder> {

    public NewsCommentAdapter(List<NewsCommentDetailEntity> data) {
        super(R.layout.item_listview_comment2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentDetailEntity item) {
        // These ids are reported through the adapter's child-click mechanism rather than handled
        // in this adapter.
        helper.addOnClickListener(R.id.ll_comment_comment)
                .addOnClickListener(R.id.ll_comment_praise);

        ImageView ivTouXiang = helper.getView(R.id.iv_comment_userHead);
        CommonTextView tvUserName = helper.getView(R.id.tv_comment_userName);
        CommonTextView tvDate = helper.getView(R.id.tv_comment_date);
        CommonTextView tvContent = helper.getView(R.id.tv_comment_content);
        CommonTextView tvQuoteUser = helper.getView(R.id.tv_comment_quoteName);
        CommonTextView tvQuoteContent = helper.getView(R.id.tv_comment_quoteContent);
        CommonTextView tvReplyContent = helper.getView(R.id.tv_comment_replyContent);
        LinearLayout llQuote = helper.getView(R.id.ll_comment_reply);
        LinearLayout llReplyContent = helper.getView(R.id.ll_comment_authorReply);
        LinearLayout llReply = helper.getView(R.id.ll_comment_comment);
        LinearLayout llPraise = helper.getView(R.id.ll_comment_praise);
        CommonTextView tvPraiseNum = helper.getView(R.id.tv_comment_praiseNum);
        ImageView ivPraise = helper.getView(R.id.iv_comment_praise);

        tvDate.setText(item.getGmtCreate());
        // Content, nicknames, the author reply and quoted content all pass through Html.fromHtml,
        // so markup in them is rendered rather than shown as text.
        tvContent.setText(Html.fromHtml(item.getContent()));

        NewsCommentDetailEntity.UserBean user = item.getUser();
        // With no user, the avatar and name are reset to their defaults.
        if (user != null) {
            ImageUtil.loadSmallCircleImage(user.getImageUrl(), ivTouXiang, R.mipmap.icon_mine_header);
            tvUserName.setText(Html.fromHtml(user.getNickname()));
        } else {
            ivTouXiang.setImageResource(R.mipmap.icon_mine_header);
            tvUserName.setText("");
        }

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the author
        // reply block.
        if (!TextUtils.isEmpty(item.getAuthorReply())) {
            llReplyContent.setVisibility(View.VISIBLE);
            tvReplyContent.setText(Html.fromHtml(item.getAuthorReply()));
        } else {
            llReplyContent.setVisibility(View.GONE);
        }

        NewsCommentDetailEntity.QuoteCommentBean quoteComment = item.getQuoteComment();
        // The quote block shows whenever a quoted comment exists, even if its user or nickname is
        // missing. In that case only the name line is hidden, and the quoted content still
        // appears.
        if (quoteComment != null) {
            llQuote.setVisibility(View.VISIBLE);
            NewsCommentDetailEntity.QuoteCommentBean.UserBean quoteUser = quoteComment.getUser();
            // With no quoted user, the quote name view is hidden.
            if (quoteUser != null) {
                if (!TextUtils.isEmpty(quoteUser.getNickname())) {
                    tvQuoteUser.setVisibility(View.VISIBLE);
                    tvQuoteUser.setText(Html.fromHtml(quoteUser.getNickname()));
                } else {
                    tvQuoteUser.setVisibility(View.GONE);
                }
            } else {
                tvQuoteUser.setVisibility(View.GONE);
            }
            tvQuoteContent.setText(Html.fromHtml(quoteComment.getContent()));
        } else {
            llQuote.setVisibility(View.GONE);
        }

        int praiseNumber = item.getPraiseNumber();
        // Zero or negative counts hide the number entirely. For example, 0 shows nothing while 5
        // shows "5".
        if (praiseNumber <= 0) {
            tvPraiseNum.setVisibility(View.GONE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
            tvPraiseNum.setText(String.valueOf(praiseNumber));
        }
        // Color and icon follow the liked flag regardless of the count, so the text color is still
        // set when the number is hidden.
        if (item.isPraise()) {
            tvPraiseNum.setTextColor(Color.parseColor("#fe8431"));
            ivPraise.setImageResource(R.mipmap.icon_comment_like_sel);
        } else {
            tvPraiseNum.setTextColor(Color.parseColor("#9A9B9D"));
            ivPraise.setImageResource(R.mipmap.icon_comment_like_nor);
        }
    }
}
