/*
 * Connects MockBackActivity to its layout. The constructor looks up the four annotated views by id
 * and stores them on the activity, then routes taps on the back and answer-card images to the
 * activity's onClick. unbind undoes all of this and can run only once.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MockBackActivity_ViewBinding implements Unbinder {
    private MockBackActivity target;

    private View view7f0901bd;

    private View view7f0901b3;

    public MockBackActivity_ViewBinding(MockBackActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public MockBackActivity_ViewBinding(final MockBackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the layout lacks the id or the view is of a
        // different type.
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
        target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0901bd = view;
        // DebouncingOnClickListener ignores a rapid repeat tap, so one quick double press cannot
        // call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_card, "method 'onClick'");
        view7f0901b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MockBackActivity target = this.target;
        // Once target has been cleared, a second call throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExamTime = null;
        target.tvExamTitle = null;
        target.vpExamContent = null;
        target.tvExamNo = null;

        // Removing the listeners drops their captured references to the activity, so it can be
        // collected once destroyed.
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0901b3.setOnClickListener(null);
        view7f0901b3 = null;
    }
}
