/*
 * Binds the MineMyExamActivity layout to its fields. Eleven views are looked up in a source view
 * and stored on the activity, and six of them also get a click listener that forwards to
 * target.onClick. The constructor does all lookups and wiring at once. unbind reverses it by
 * nulling the activity's fields and removing each listener it set. The binder keeps its own
 * reference to every clickable view so unbind can reach them, and it may be unbound only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineMyExamActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private MineMyExamActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same role for their views.
   */
  private View viewMineExamType;

  private View viewMineExamPlace;

  private View viewMineExamTime;

  private View viewMineExamScope;

  private View viewMinePostType;

  private View viewExamSubmit;

  public MineMyExamActivity_ViewBinding(MineMyExamActivity target) {
    // Searches the whole window's decor view, so this form finds the views only once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyExamActivity_ViewBinding(final MineMyExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_mine_examType, "field 'llMineExamType' and method 'onClick'");
    target.llMineExamType = Utils.castView(view, R.id.ll_mine_examType, "field 'llMineExamType'", LinearLayout.class);
    viewMineExamType = view;
    // The debouncing listener drops a click that follows too quickly on another, so one tap can't
    // run onClick twice. The anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_examPlace, "field 'llMineExamPlace' and method 'onClick'");
    target.llMineExamPlace = Utils.castView(view, R.id.ll_mine_examPlace, "field 'llMineExamPlace'", LinearLayout.class);
    viewMineExamPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_examTime, "field 'llMineExamTime' and method 'onClick'");
    target.llMineExamTime = Utils.castView(view, R.id.ll_mine_examTime, "field 'llMineExamTime'", LinearLayout.class);
    viewMineExamTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_examScope, "field 'llMineExamScope' and method 'onClick'");
    target.llMineExamScope = Utils.castView(view, R.id.ll_mine_examScope, "field 'llMineExamScope'", LinearLayout.class);
    viewMineExamScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: it is bound to a field with a type check, with no click listener and so
    // no binder field to clean up.
    target.tvExamType = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tvExamType'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_postType, "field 'llMinePostType' and method 'onClick'");
    target.llMinePostType = Utils.castView(view, R.id.ll_mine_postType, "field 'llMinePostType'", LinearLayout.class);
    viewMinePostType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are also display-only, so unbind only has to null them on the activity.
    target.tvExamPost = Utils.findRequiredViewAsType(source, R.id.tv_exam_post, "field 'tvExamPost'", CommonTextView.class);
    target.tvExamArea = Utils.findRequiredViewAsType(source, R.id.tv_exam_area, "field 'tvExamArea'", CommonTextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
    target.tvExamRange = Utils.findRequiredViewAsType(source, R.id.tv_exam_range, "field 'tvExamRange'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
    target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
    viewExamSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineMyExamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbind.
    target.llMineExamType = null;
    target.llMineExamPlace = null;
    target.llMineExamTime = null;
    target.llMineExamScope = null;
    target.tvExamType = null;
    target.llMinePostType = null;
    target.tvExamPost = null;
    target.tvExamArea = null;
    target.tvExamTime = null;
    target.tvExamRange = null;
    target.tvExamSubmit = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    viewMineExamType.setOnClickListener(null);
    viewMineExamType = null;
    viewMineExamPlace.setOnClickListener(null);
    viewMineExamPlace = null;
    viewMineExamTime.setOnClickListener(null);
    viewMineExamTime = null;
    viewMineExamScope.setOnClickListener(null);
    viewMineExamScope = null;
    viewMinePostType.setOnClickListener(null);
    viewMinePostType = null;
    viewExamSubmit.setOnClickListener(null);
    viewExamSubmit = null;
  }
}
