/*
 * Binds the settings screen's views to fields of MineSettingsActivity and sends clicks on nine
 * rows or labels to the activity's single onClick method. The activity constructor searches the
 * whole window, while the two-argument constructor searches any given view. Each clickable view is
 * also kept in a private field of this class, so that unbind can later detach its listener. unbind
 * must be called at most once, after the constructor has run; it clears the activity's view fields
 * and these private references together.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is what marks the bindings as
   * cleared.
   */
  private MineSettingsActivity target;

  /**
   * This field and the eight like it each keep one view that got a click listener, so that unbind
   * can remove the listener without looking the view up again.
   */
  private View view7f090287;

  private View view7f090288;

  private View view7f090285;

  private View view7f09028a;

  private View view7f090284;

  private View view7f090569;

  private View view7f090286;

  private View view7f090289;

  private View view7f090272;

  /**
   * Uses the window's decor view as the search root, so every id is looked up in the activity's
   * whole layout. The content view must already be set, because a required lookup that finds no
   * view throws.
   */
  public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs lookups in a fixed sequence: plain views first, then views that are both fields and click
   * targets, then the views that only take clicks. Each required lookup fails at once if the id is
   * missing or the view has another type.
   */
  public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Fields with no click handling are found and type-checked in one call.
    target.cbSettingsMsg = Utils.findRequiredViewAsType(source, R.id.cb_settings_msg, "field 'cbSettingsMsg'", CheckBox.class);
    target.cbSettingsGxh = Utils.findRequiredViewAsType(source, R.id.cb_settings_gxh, "field 'cbSettingsGxh'", CheckBox.class);
    target.cbSettingsVoice = Utils.findRequiredViewAsType(source, R.id.cb_settings_voice, "field 'cbSettingsVoice'", CheckBox.class);
    target.tvMineFontSize = Utils.findRequiredViewAsType(source, R.id.tv_mine_fontSize, "field 'tvMineFontSize'", CommonTextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // the field's type. The same instance is kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_settings_fontSize, "field 'llSettingsFontSize' and method 'onClick'");
    target.llSettingsFontSize = Utils.castView(view, R.id.ll_settings_fontSize, "field 'llSettingsFontSize'", LinearLayout.class);
    view7f090287 = view;
    // Every listener forwards to target.onClick with the clicked view, so the activity has to tell
    // the rows apart by their ids. The debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_help, "field 'llSettingsHelp' and method 'onClick'");
    target.llSettingsHelp = Utils.castView(view, R.id.ll_settings_help, "field 'llSettingsHelp'", LinearLayout.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_clear, "field 'llSettingsClear' and method 'onClick'");
    target.llSettingsClear = Utils.castView(view, R.id.ll_settings_clear, "field 'llSettingsClear'", LinearLayout.class);
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_update, "field 'llSettingsUpdate' and method 'onClick'");
    target.llSettingsUpdate = Utils.castView(view, R.id.ll_settings_update, "field 'llSettingsUpdate'", LinearLayout.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_about, "field 'llSettingsAbout' and method 'onClick'");
    target.llSettingsAbout = Utils.castView(view, R.id.ll_settings_about, "field 'llSettingsAbout'", LinearLayout.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_logout, "field 'tvSettingsLogout' and method 'onClick'");
    target.tvSettingsLogout = Utils.castView(view, R.id.tv_settings_logout, "field 'tvSettingsLogout'", CommonTextView.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettingsVersion = Utils.findRequiredViewAsType(source, R.id.tv_settings_version, "field 'tvSettingsVersion'", CommonTextView.class);
    target.tvMineExamMode = Utils.findRequiredViewAsType(source, R.id.tv_mine_exam_mode, "field 'tvMineExamMode'", TextView.class);
    // These three rows have no field on the activity; they are bound only so that their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_settings_exam_mode, "method 'onClick'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_system, "method 'onClick'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_written_off, "method 'onClick'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the fields can still be cleared after this.target is set
    // to null.
    MineSettingsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSettingsMsg = null;
    target.cbSettingsGxh = null;
    target.cbSettingsVoice = null;
    target.tvMineFontSize = null;
    target.llSettingsFontSize = null;
    target.llSettingsHelp = null;
    target.llSettingsClear = null;
    target.llSettingsUpdate = null;
    target.llSettingsAbout = null;
    target.tvSettingsLogout = null;
    target.tvSettingsVersion = null;
    target.tvMineExamMode = null;

    // Removing each listener breaks the link from the views back to the activity that the
    // anonymous listeners hold, then drops this class's own reference.
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
  }
}
