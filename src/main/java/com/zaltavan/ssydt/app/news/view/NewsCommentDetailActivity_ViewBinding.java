/*
 * Looks up the views of a NewsCommentDetailActivity layout, assigns them to the activity's fields,
 * and sends clicks from four of those views to the activity's single onClick method. The
 * constructor does all the binding in one pass, under a source view. unbind reverses it: it nulls
 * every field and detaches every listener it attached. ButterKnife's Utils throws when a required
 * id is missing under the source or has the wrong type, using the quoted description in the error
 * message. Because of that, the layout must hold every listed id before binding starts.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewsCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It stays non-null until unbind runs, and unbind uses a
     * null value to detect a second call.
     */
    private NewsCommentDetailActivity target;

    /**
     * Only views that were given click listeners are kept here, so that unbind can remove those
     * listeners later.
     */
    private View view2131296824;
    private View view2131296845;
    private View view2131296847;
    private View view2131296701;

    public NewsCommentDetailActivity_ViewBinding(NewsCommentDetailActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window. The content view must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public NewsCommentDetailActivity_ViewBinding(final NewsCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", CommonTextView.class);
        target.ivCommentUserHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_userHead, "field 'ivCommentUserHead'", RoundedImageView.class);
        target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_userName, "field 'tvCommentUserName'", CommonTextView.class);
        target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", CommonTextView.class);
        target.tvCommentPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_praiseNum, "field 'tvCommentPraiseNum'", CommonTextView.class);
        target.ivCommentPraise = Utils.findRequiredViewAsType(source, R.id.iv_comment_praise, "field 'ivCommentPraise'", ImageView.class);
        // The view is fetched once as a plain View so the same reference can be cast into the
        // field and also kept for listener removal. The description names both the field and the
        // method so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.ll_comment_praise, "field 'llCommentPraise' and method 'onClick'");
        target.llCommentPraise = Utils.castView(view, R.id.ll_comment_praise, "field 'llCommentPraise'", LinearLayout.class);
        view2131296845 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // posted back after the first one, so a quick double tap calls onClick once. All four
        // listeners call the same onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", CommonTextView.class);
        target.tvCommentQuoteName = Utils.findRequiredViewAsType(source, R.id.tv_comment_quoteName, "field 'tvCommentQuoteName'", CommonTextView.class);
        target.tvCommentQuoteContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_quoteContent, "field 'tvCommentQuoteContent'", CommonTextView.class);
        target.llCommentReply = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply, "field 'llCommentReply'", LinearLayout.class);
        target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'", CommonTextView.class);
        target.ivCommentReply = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply, "field 'ivCommentReply'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment_comment, "field 'llCommentComment' and method 'onClick'");
        target.llCommentComment = Utils.castView(view, R.id.ll_comment_comment, "field 'llCommentComment'", LinearLayout.class);
        view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_replyContent, "field 'tvCommentReplyContent'", CommonTextView.class);
        target.llCommentAuthorReply = Utils.findRequiredViewAsType(source, R.id.ll_comment_authorReply, "field 'llCommentAuthorReply'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_comment_detail, "field 'llCommentDetail' and method 'onClick'");
        target.llCommentDetail = Utils.castView(view, R.id.ll_comment_detail, "field 'llCommentDetail'", LinearLayout.class);
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first. A second call then finds null
        // and throws instead of repeating the cleanup.
        NewsCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field on the activity is null, so activity code that runs after
        // unbind and touches these views would hit a NullPointerException.
        target.tvCommentTitle = null;
        target.ivCommentUserHead = null;
        target.tvCommentUserName = null;
        target.tvCommentDate = null;
        target.tvCommentPraiseNum = null;
        target.ivCommentPraise = null;
        target.llCommentPraise = null;
        target.tvCommentContent = null;
        target.tvCommentQuoteName = null;
        target.tvCommentQuoteContent = null;
        target.llCommentReply = null;
        target.tvCommentReply = null;
        target.ivCommentReply = null;
        target.llCommentComment = null;
        target.tvCommentReplyContent = null;
        target.llCommentAuthorReply = null;
        target.llCommentDetail = null;
        target.ivHeaderBack = null;
        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;

        // Detaching the listeners lets the views drop the anonymous listeners, each of which
        // captures the activity.
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
