/*
 * Connects PKCardBagActivity's annotated fields to the views of its layout, and routes clicks on
 * the back icon and the three summary panels to the activity's onClick. The constructor looks up
 * each view by id and stores it in the activity. For each clickable view it also keeps a private
 * reference, so unbind can detach the listener later. unbind reverses all of this once: it nulls
 * the activity's view fields, removes the four listeners and drops the references, so the views no
 * longer point back at the activity.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class PKCardBagActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PKCardBagActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three panel view fields below
   * serve the same purpose.
   */
  private View ivHeaderBackView;

  private View llCardBagJiachengView;

  private View llCardBagChiyouView;

  private View llCardBagWeichiyouView;

  public PKCardBagActivity_ViewBinding(PKCardBagActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout; the window must already hold the content view.
    this(target, target.getWindow().getDecorView());
  }

  public PKCardBagActivity_ViewBinding(final PKCardBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // single onClick, which dispatches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    target.tvCardBagHave = Utils.findRequiredViewAsType(source, R.id.tv_cardBag_have, "field 'tvCardBagHave'", CommonTextView.class);
    target.tvCardBagNoHave = Utils.findRequiredViewAsType(source, R.id.tv_cardBag_noHave, "field 'tvCardBagNoHave'", CommonTextView.class);
    target.tvCardBagAddScore = Utils.findRequiredViewAsType(source, R.id.tv_cardBag_addScore, "field 'tvCardBagAddScore'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cardBag_jiacheng, "field 'llCardBagJiacheng' and method 'onClick'");
    target.llCardBagJiacheng = Utils.castView(view, R.id.ll_cardBag_jiacheng, "field 'llCardBagJiacheng'", LinearLayout.class);
    llCardBagJiachengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardBag_chiyou, "field 'llCardBagChiyou' and method 'onClick'");
    target.llCardBagChiyou = Utils.castView(view, R.id.ll_cardBag_chiyou, "field 'llCardBagChiyou'", LinearLayout.class);
    llCardBagChiyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardBag_weichiyou, "field 'llCardBagWeichiyou' and method 'onClick'");
    target.llCardBagWeichiyou = Utils.castView(view, R.id.ll_cardBag_weichiyou, "field 'llCardBagWeichiyou'", LinearLayout.class);
    llCardBagWeichiyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PKCardBagActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.rvCommonList = null;
    target.tvCardBagHave = null;
    target.tvCardBagNoHave = null;
    target.tvCardBagAddScore = null;
    target.llCardBagJiacheng = null;
    target.llCardBagChiyou = null;
    target.llCardBagWeichiyou = null;

    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    llCardBagJiachengView.setOnClickListener(null);
    llCardBagJiachengView = null;
    llCardBagChiyouView.setOnClickListener(null);
    llCardBagChiyouView = null;
    llCardBagWeichiyouView.setOnClickListener(null);
    llCardBagWeichiyouView = null;
  }
}
