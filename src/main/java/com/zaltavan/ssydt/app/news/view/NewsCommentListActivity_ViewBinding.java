/*
 * Binds the NewsCommentListActivity layout: it assigns six view fields and sends clicks on the
 * add-comment text and the back image to the activity's onClick. unbind nulls those fields and
 * removes both listeners, and a second call throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCommentListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private NewsCommentListActivity target;

    private View view2131297544;
    private View view2131296701;

    public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target) {
        // Searches the whole window's decor view, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewsCommentListActivity_ViewBinding(final NewsCommentListActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
        // This view is both stored in a field and given a listener, so it is fetched once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_news_addComment, "field 'tvNewsAddComment' and method 'onClick'");
        target.tvNewsAddComment = Utils.castView(view, R.id.tv_news_addComment, "field 'tvNewsAddComment'", TextView.class);
        view2131297544 = view;
        // The debouncing listener forwards at most one of several rapid taps, and both listeners
        // share the activity's onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refreshView, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
        target.llCommentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'llCommentEmpty'", LinearLayout.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        // The back image is bound only for its click, with no field, so unbind just detaches its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsCommentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a repeated unbind fail fast instead of
        // running again.
        this.target = null;

        target.tvHeaderTitle = null;
        target.lvCommonList = null;
        target.tvNewsAddComment = null;
        target.rlCommonRefreshView = null;
        target.llCommentEmpty = null;
        target.llCommentContent = null;

        // Removing the listeners drops the views' references to the anonymous listeners that
        // capture the activity.
        view2131297544.setOnClickListener(null);
        view2131297544 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
