/*
 * Attaches MineFeedBackActivity's text input, submit button, image grid and character counter to
 * its fields. Submit taps go through a debounced listener to target.onClick. unbind releases all
 * four fields and the submit listener, and throws if called a second time.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;

public class MineFeedBackActivity_ViewBinding implements Unbinder {
  private MineFeedBackActivity target;

  private View view2131297490;

  public MineFeedBackActivity_ViewBinding(MineFeedBackActivity target) {
    // Looks up views under the window's decor view, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MineFeedBackActivity_ViewBinding(final MineFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit' and method 'onClick'");
    target.tvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit'", SuperTextView.class);
    // Only the submit button gets a listener, so it is the one view kept for unbind.
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each findRequiredViewAsType call throws if the id is absent from the source tree or the view
    // is not of the given class.
    target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'gvFeedback'", GridView.class);
    target.tvFeedbackNumber = Utils.findRequiredViewAsType(source, R.id.tv_feedback_number, "field 'tvFeedbackNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFeedBackActivity target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails here instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackContent = null;
    target.tvFeedbackSubmit = null;
    target.gvFeedback = null;
    target.tvFeedbackNumber = null;

    view2131297490.setOnClickListener(null);
    view2131297490 = null;
  }
}
