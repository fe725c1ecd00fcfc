/*
 * Connects PkResultActivity to its layout. The constructor looks up six display views by id and
 * assigns them to the activity's fields. It also attaches a click listener on the back view that
 * calls onViewClicked. unbind reverses both steps and may run only once.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;

public class PkResultActivity_ViewBinding implements Unbinder {
  private PkResultActivity target;

  private View tvGoBackView;

  public PkResultActivity_ViewBinding(PkResultActivity target) {
    // With no explicit source, the lookups run on the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PkResultActivity_ViewBinding(final PkResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that message.
    target.tvPkResultScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_score, "field 'tvPkResultScore'", CountNumberView.class);
    target.tvPkResultRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_rank, "field 'tvPkResultRank'", CountNumberView.class);
    target.tvPkResultCoin = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_coin, "field 'tvPkResultCoin'", CountNumberView.class);
    target.tvPkResultPaperScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_paperScore, "field 'tvPkResultPaperScore'", CommonTextView.class);
    target.tvPkResultMedalScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_medalScore, "field 'tvPkResultMedalScore'", CommonTextView.class);
    target.tvPkResultCardScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_cardScore, "field 'tvPkResultCardScore'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id._tv_go_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    tvGoBackView = view;
    // The debouncing listener ignores taps that follow too closely, so a quick double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PkResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPkResultScore = null;
    target.tvPkResultRank = null;
    target.tvPkResultCoin = null;
    target.tvPkResultPaperScore = null;
    target.tvPkResultMedalScore = null;
    target.tvPkResultCardScore = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // through target.
    tvGoBackView.setOnClickListener(null);
    tvGoBackView = null;
  }
}
