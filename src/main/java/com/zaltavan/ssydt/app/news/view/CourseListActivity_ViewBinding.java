/*
 * Connects CourseListActivity's annotated fields to views in its layout and sends clicks on the
 * back arrow to the activity's onClick. The constructor finds each view by id and stores it in the
 * activity. unbind undoes the wiring once and refuses a second call.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View view7f0901bd;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.rvQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_question_bank, "field 'rvQuestionBank'", RecyclerView.class);
    target.srlQuestionBank = Utils.findRequiredViewAsType(source, R.id.srl_question_bank, "field 'srlQuestionBank'", SmartRefreshLayout.class);
    // The back arrow has no field; it is looked up only to attach the click handler. A missing id
    // makes this lookup throw rather than return null.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view7f0901bd = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.rvQuestionBank = null;
    target.srlQuestionBank = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
