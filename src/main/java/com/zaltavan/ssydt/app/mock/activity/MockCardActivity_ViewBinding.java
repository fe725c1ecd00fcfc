/*
 * Connects MockCardActivity to its layout. The constructor looks up the grid and the submit label
 * by id and sets them on the activity, then routes taps on the submit label and the back image to
 * onClick. unbind clears those fields and listeners and may run only once.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MockCardActivity_ViewBinding implements Unbinder {
    private MockCardActivity target;

    private View view7f0904c3;

    private View view7f0901bd;

    public MockCardActivity_ViewBinding(MockCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MockCardActivity_ViewBinding(final MockCardActivity target, View source) {
        this.target = target;

        View view;
        target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
        // The submit view is looked up once and serves both as the tvExamSubmit field and as a
        // click source; castView throws if it is not a CommonTextView.
        view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
        target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
        view7f0904c3 = view;
        // DebouncingOnClickListener ignores a quick repeat tap, so a double press does not run
        // validateExamCard twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MockCardActivity target = this.target;
        // Once target has been cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvQuestionsCard = null;
        target.tvExamSubmit = null;

        // Clearing the listeners releases their captured reference to the activity.
        view7f0904c3.setOnClickListener(null);
        view7f0904c3 = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
    }
}
