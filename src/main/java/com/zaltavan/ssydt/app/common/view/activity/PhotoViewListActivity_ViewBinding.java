/*
 * Wires the three @BindView fields of PhotoViewListActivity to views found under a root view, by
 * default the window's decor view. Utils.findRequiredViewAsType fails when an id is missing or the
 * view has another type. unbind nulls the fields and clears the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.HackyViewPager;
import com.zaltavan.ssydt.R;

public class PhotoViewListActivity_ViewBinding implements Unbinder {
  private PhotoViewListActivity target;

  public PhotoViewListActivity_ViewBinding(PhotoViewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewListActivity_ViewBinding(PhotoViewListActivity target, View source) {
    this.target = target;

    target.hvpView = Utils.findRequiredViewAsType(source, R.id.hvp_view, "field 'hvpView'", HackyViewPager.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoViewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hvpView = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
  }
}
