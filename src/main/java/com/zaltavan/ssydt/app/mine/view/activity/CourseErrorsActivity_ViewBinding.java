/*
 * Binds the course-errors screen to its layout with ButterKnife. The constructor looks up the
 * header title view and the back button, and routes the button's clicks to the activity's onClick.
 * unbind releases both so the activity no longer holds them, and it may run only once: a second
 * call throws.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class CourseErrorsActivity_ViewBinding implements Unbinder {
  private CourseErrorsActivity target;

  private View view2131296701;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public CourseErrorsActivity_ViewBinding(CourseErrorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseErrorsActivity_ViewBinding(final CourseErrorsActivity target, View source) {
    this.target = target;

    View view;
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
    CourseErrorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;

    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
