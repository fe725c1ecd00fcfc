/*
 * Binds the activity's question-card RecyclerView and submit text view from a root view, and sends
 * clicks on the submit view and the header back image to the activity's onClick through
 * ButterKnife's DebouncingOnClickListener. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears everything it set and may run only once.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class TrainCardActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private TrainCardActivity target;
    private View tvExamSubmitView;
    private View ivHeaderBackView;

    public TrainCardActivity_ViewBinding(TrainCardActivity activity) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public TrainCardActivity_ViewBinding(final TrainCardActivity target, View source) {
        this.target = target;
        target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
        View view;
        // The description string is what the exception reports if the id is missing or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
        target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
        tvExamSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image has no field, only a click handler, so only the view is kept, and only so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
        ivHeaderBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TrainCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest so that a second unbind call hits the guard above and throws.
        this.target = null;

        target.gvQuestionsCard = null;
        target.tvExamSubmit = null;

        tvExamSubmitView.setOnClickListener(null);
        tvExamSubmitView = null;
        ivHeaderBackView.setOnClickListener(null);
        ivHeaderBackView = null;
    }
}
