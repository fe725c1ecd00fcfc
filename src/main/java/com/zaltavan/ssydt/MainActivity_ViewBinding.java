package com.zaltavan.ssydt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;

import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

/**
 * Binds MainActivity's views and tab click handlers from the layout. unbind() reverses this and
 * may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab containers are kept so their listeners can be removed in unbind.
   */
  private View llTabHome;

  private View llTabUnit;

  private View llTabNews;

  private View llTabMine;

  private View llTabLand;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or the view has a different type; the message
    // names the field.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    target.ivTabUnit = Utils.findRequiredViewAsType(source, R.id.iv_tab_unit, "field 'ivTabUnit'", ImageView.class);
    target.tvTabUnit = Utils.findRequiredViewAsType(source, R.id.tv_tab_unit, "field 'tvTabUnit'", TextView.class);
    target.ivTabLand = Utils.findRequiredViewAsType(source, R.id.iv_tab_land, "field 'ivTabLand'", ImageView.class);
    target.tvTabLand = Utils.findRequiredViewAsType(source, R.id.tv_tab_land, "field 'tvTabLand'", TextView.class);
    target.ivTabNews = Utils.findRequiredViewAsType(source, R.id.iv_tab_news, "field 'ivTabNews'", ImageView.class);
    target.tvTabNews = Utils.findRequiredViewAsType(source, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    target.tvMainMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_main_msgTip, "field 'tvMainMsgTip'", CommonTextView.class);
    target.ivMainNotice = Utils.findRequiredViewAsType(source, R.id.iv_main_notice, "field 'ivMainNotice'", ImageView.class);
    target.ivMainClose = Utils.findRequiredViewAsType(source, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    target.llMainNotice = Utils.findRequiredViewAsType(source, R.id.ll_main_notice, "field 'llMainNotice'", LinearLayout.class);
    target.rlMainNotice = Utils.findRequiredViewAsType(source, R.id.rl_main_notice, "field 'rlMainNotice'", RelativeLayout.class);
    target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
    View view;
    // Each tab container forwards to onViewClicked through DebouncingOnClickListener, which drops
    // a click that arrives before the previous one's re-enable post has run on the main thread.
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "method 'onViewClicked'");
    llTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_unit, "method 'onViewClicked'");
    llTabUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_news, "method 'onViewClicked'");
    llTabNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "method 'onViewClicked'");
    llTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_land, "method 'onViewClicked'");
    llTabLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they can be collected after teardown.
    target.flContent = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.ivTabUnit = null;
    target.tvTabUnit = null;
    target.ivTabLand = null;
    target.tvTabLand = null;
    target.ivTabNews = null;
    target.tvTabNews = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
    target.tvMainMsgTip = null;
    target.ivMainNotice = null;
    target.ivMainClose = null;
    target.llMainNotice = null;
    target.rlMainNotice = null;
    target.mMusicPlayerView = null;

    llTabHome.setOnClickListener(null);
    llTabHome = null;
    llTabUnit.setOnClickListener(null);
    llTabUnit = null;
    llTabNews.setOnClickListener(null);
    llTabNews = null;
    llTabMine.setOnClickListener(null);
    llTabMine = null;
    llTabLand.setOnClickListener(null);
    llTabLand = null;
  }
}
