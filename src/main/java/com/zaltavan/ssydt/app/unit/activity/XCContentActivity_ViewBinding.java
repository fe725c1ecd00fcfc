/*
 * Looks up each layout view the activity needs by id and assigns it to the matching activity
 * field. Six clickable views get listeners that all forward to the activity's single onClick.
 * Those six views are also kept here so that unbind can detach their listeners and clear every
 * field it set. unbind may run only once per instance.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.widget.LollipopFixedWebView;
import com.musiclib.helper.MyJZVideoPlayerStandard;

import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

public class XCContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that to refuse a second unbind.
   */
  private XCContentActivity target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can remove the listener set on it
   * in the constructor.
   */
  private View view7f090509;

  private View view7f0901dc;

  private View view7f0901bd;

  private View view7f090141;

  private View view7f0901e0;

  private View view7f0901df;

  /**
   * Binds against the activity window's decor view, so all ids are looked up across the whole
   * content hierarchy.
   */
  public XCContentActivity_ViewBinding(XCContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view missing from the layout, or one of the wrong type, makes the required-view lookups fail
   * at once instead of leaving a null field.
   */
  public XCContentActivity_ViewBinding(final XCContentActivity target, View source) {
    this.target = target;

    View view;
    target.wvNewsContent = Utils.findRequiredViewAsType(source, R.id.wv_news_content, "field 'wvNewsContent'", LollipopFixedWebView.class);
    // The comment text view is both assigned to a field and wired to onClick, so it is found once
    // and then cast to its type.
    view = Utils.findRequiredView(source, R.id.tv_news_comment, "field 'tvNewsComment' and method 'onClick'");
    target.tvNewsComment = Utils.castView(view, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
    view7f090509 = view;
    // The debouncing listener drops further clicks until the main thread runs its next post, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewsCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_news_commentNum, "field 'tvNewsCommentNum'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_news_favo, "field 'ivNewsFavo' and method 'onClick'");
    target.ivNewsFavo = Utils.castView(view, R.id.iv_news_favo, "field 'ivNewsFavo'", ImageView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNewsLike = Utils.findRequiredViewAsType(source, R.id.iv_news_like, "field 'ivNewsLike'", ImageView.class);
    target.flNewsLike = Utils.findRequiredViewAsType(source, R.id.fl_news_like, "field 'flNewsLike'", LinearLayout.class);
    target.tvNewsLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_news_likeNum, "field 'tvNewsLikeNum'", CommonTextView.class);
    target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
    // Views used only for clicks, such as the finish button, are kept only in the fields here and
    // not in the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_news_comment, "method 'onClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_share, "method 'onClick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_more, "method 'onClick'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XCContentActivity target = this.target;
    // A second call throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it holds no references to the layout after
    // unbinding.
    target.wvNewsContent = null;
    target.tvNewsComment = null;
    target.tvNewsCommentNum = null;
    target.ivNewsFavo = null;
    target.ivNewsLike = null;
    target.flNewsLike = null;
    target.tvNewsLikeNum = null;
    target.mMusicPlayerView = null;
    target.ll_video = null;
    target.mJzVideoPlayerStandard = null;

    // Detaching the listeners drops their references to the activity, and the stored views are
    // released after that.
    view7f090509.setOnClickListener(null);
    view7f090509 = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
