/*
 * Fills CourseCollectionActivity's header title field from a root view and sends back-button
 * clicks, debounced, to the activity's onClick. The single-argument constructor uses the window's
 * decor view as that root. unbind clears the title field and the listener, and throws if the
 * bindings were already cleared.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.R;
import com.common.widget.CommonTextView;

public class CourseCollectionActivity_ViewBinding implements Unbinder {
    private CourseCollectionActivity target;

    private View view2131296701;

    public CourseCollectionActivity_ViewBinding(CourseCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseCollectionActivity_ViewBinding(final CourseCollectionActivity target, View source) {
        this.target = target;

        View view;
        // Both ids are looked up through com.common.R, the same resource class the activity's
        // annotations use.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
        CourseCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;

        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
