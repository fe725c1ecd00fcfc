/*
 * Wires NewsExamCardActivity's views and click handlers in ButterKnife's binding form. The
 * constructor stores the grid and submit button in the activity's fields and routes clicks on the
 * submit button and back icon to the activity's onClick through debouncing listeners. unbind
 * clears the fields and listeners, and it throws if the bindings were already cleared.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class NewsExamCardActivity_ViewBinding implements Unbinder {
    private NewsExamCardActivity target;

    /**
     * Keeps the submit and back views so unbind can detach their listeners.
     */
    private View view2131297475;
    private View view2131296701;

    public NewsExamCardActivity_ViewBinding(NewsExamCardActivity target) {
        // Uses the window's decor view as the root for looking up the views.
        this(target, target.getWindow().getDecorView());
    }

    public NewsExamCardActivity_ViewBinding(final NewsExamCardActivity target, View source) {
        this.target = target;

        View view;
        target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
        target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
        view2131297475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296701 = view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsExamCardActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvQuestionsCard = null;
        target.tvExamSubmit = null;

        view2131297475.setOnClickListener(null);
        view2131297475 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
