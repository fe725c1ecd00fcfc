/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. For the fifteen clickable ids it also installs a
 * debouncing listener that forwards to onViewClicked. The head image and the name are both fields
 * and click targets, other views such as the VIP badges and medal slots are fields only, and the
 * rest of the clickable views are kept only here. unbind undoes all of this by nulling the
 * fragment's fields and removing every listener, and it may run only once per binding.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * References to the clickable views are kept here, apart from the fragment's fields, because
   * most of these views have no field there and unbind still needs them to remove their listeners.
   */
  private View viewIvMineUserHead;

  private View viewTvMineUserName;

  private View viewTvMineMyFavo;

  private View viewLlMineMyError;

  private View viewLlMineMyCard;

  private View viewIvMineSetting;

  private View viewFlMineMsg;

  private View viewLlMineService;

  private View viewOpenVip;

  private View viewTvMineAccount;

  private View viewLlMineMyExam;

  private View viewTvMineMyOrder;

  private View viewLlMineMyTask;

  private View viewLlMineMyComment;

  private View viewTvMineCourse;

  /**
   * Every listed id must be present in source. findRequiredView throws an exception whose message
   * names the field or method from the description string, so removing an id from the layout
   * breaks binding at runtime rather than at compile time.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The head image is looked up once and used twice: castView checks that it is a
    // RoundedImageView for the field, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_userHead, "field 'ivMineUserHead' and method 'onViewClicked'");
    target.ivMineUserHead = Utils.castView(view, R.id.iv_mine_userHead, "field 'ivMineUserHead'", RoundedImageView.class);
    viewIvMineUserHead = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears it. DebouncingOnClickListener drops a repeat click that comes too soon after
    // one it handled, which keeps a quick double tap from launching two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_userName, "field 'tvMineUserName' and method 'onViewClicked'");
    target.tvMineUserName = Utils.castView(view, R.id.tv_mine_userName, "field 'tvMineUserName'", TextView.class);
    viewTvMineUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are fetched and cast in one call. findRequiredViewAsType fails
    // in the same way if the id is missing or the view has a different type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", NestedScrollView.class);
    target.ivSVip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'ivSVip'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvMainMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_main_msgTip, "field 'tvMainMsgTip'", CommonTextView.class);
    // The medal slot views are only assigned here; the fragment sets their container click
    // behavior later, when the medal list arrives.
    target.ivMineXueba = Utils.findRequiredViewAsType(source, R.id.iv_mine_xueba, "field 'ivMineXueba'", ImageView.class);
    target.tvMineXueba = Utils.findRequiredViewAsType(source, R.id.tv_mine_xueba, "field 'tvMineXueba'", TextView.class);
    target.llMineXueba = Utils.findRequiredViewAsType(source, R.id.ll_mine_xueba, "field 'llMineXueba'", LinearLayout.class);
    target.ivMineLiansheng = Utils.findRequiredViewAsType(source, R.id.iv_mine_liansheng, "field 'ivMineLiansheng'", ImageView.class);
    target.tvMineLiansheng = Utils.findRequiredViewAsType(source, R.id.tv_mine_liansheng, "field 'tvMineLiansheng'", TextView.class);
    target.llMineLiansheng = Utils.findRequiredViewAsType(source, R.id.ll_mine_liansheng, "field 'llMineLiansheng'", LinearLayout.class);
    target.ivMineGaofen = Utils.findRequiredViewAsType(source, R.id.iv_mine_gaofen, "field 'ivMineGaofen'", ImageView.class);
    target.tvMineGaofen = Utils.findRequiredViewAsType(source, R.id.tv_mine_gaofen, "field 'tvMineGaofen'", TextView.class);
    target.llMineGaofen = Utils.findRequiredViewAsType(source, R.id.ll_mine_gaofen, "field 'llMineGaofen'", LinearLayout.class);
    target.ivMineWuxing = Utils.findRequiredViewAsType(source, R.id.iv_mine_wuxing, "field 'ivMineWuxing'", ImageView.class);
    target.tvMineWuxing = Utils.findRequiredViewAsType(source, R.id.tv_mine_wuxing, "field 'tvMineWuxing'", TextView.class);
    target.llMineWuxing = Utils.findRequiredViewAsType(source, R.id.ll_mine_wuxing, "field 'llMineWuxing'", LinearLayout.class);
    target.ivMineFendou = Utils.findRequiredViewAsType(source, R.id.iv_mine_fendou, "field 'ivMineFendou'", ImageView.class);
    target.tvMineFendou = Utils.findRequiredViewAsType(source, R.id.tv_mine_fendou, "field 'tvMineFendou'", TextView.class);
    target.llMineFendou = Utils.findRequiredViewAsType(source, R.id.ll_mine_fendou, "field 'llMineFendou'", LinearLayout.class);
    target.ivMineQinxue = Utils.findRequiredViewAsType(source, R.id.iv_mine_qinxue, "field 'ivMineQinxue'", ImageView.class);
    target.tvMineQinxue = Utils.findRequiredViewAsType(source, R.id.tv_mine_qinxue, "field 'tvMineQinxue'", TextView.class);
    target.llMineQinxue = Utils.findRequiredViewAsType(source, R.id.ll_mine_qinxue, "field 'llMineQinxue'", LinearLayout.class);
    // The remaining thirteen clickable ids have no field in the fragment, so only the local
    // reference and the listener are kept.
    view = Utils.findRequiredView(source, R.id.tv_mine_myFavo, "method 'onViewClicked'");
    viewTvMineMyFavo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_myError, "method 'onViewClicked'");
    viewLlMineMyError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Card and course are separate views with separate listeners, even though onViewClicked sends
    // both to the same activity.
    view = Utils.findRequiredView(source, R.id.ll_mine_myCard, "method 'onViewClicked'");
    viewLlMineMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onViewClicked'");
    viewIvMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_msg, "method 'onViewClicked'");
    viewFlMineMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_service, "method 'onViewClicked'");
    viewLlMineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_open_vip, "method 'onViewClicked'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_account, "method 'onViewClicked'");
    viewTvMineAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_myExam, "method 'onViewClicked'");
    viewLlMineMyExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_my_order, "method 'onViewClicked'");
    viewTvMineMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_myTask, "method 'onViewClicked'");
    viewLlMineMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_myComment, "method 'onViewClicked'");
    viewLlMineMyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the fifteen listeners. Each one passes the tapped view, so onViewClicked
    // can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "method 'onViewClicked'");
    viewTvMineCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // reach the fragment while the binding already counts as cleared.
    MineFragment target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // lives on, so fragment code that reaches these fields after unbind sees null.
    target.ivMineUserHead = null;
    target.tvMineUserName = null;
    target.mLayout = null;
    target.ivSVip = null;
    target.ivVip = null;
    target.tvVipTime = null;
    target.tvMainMsgTip = null;
    target.ivMineXueba = null;
    target.tvMineXueba = null;
    target.llMineXueba = null;
    target.ivMineLiansheng = null;
    target.tvMineLiansheng = null;
    target.llMineLiansheng = null;
    target.ivMineGaofen = null;
    target.tvMineGaofen = null;
    target.llMineGaofen = null;
    target.ivMineWuxing = null;
    target.tvMineWuxing = null;
    target.llMineWuxing = null;
    target.ivMineFendou = null;
    target.tvMineFendou = null;
    target.llMineFendou = null;
    target.ivMineQinxue = null;
    target.tvMineQinxue = null;
    target.llMineQinxue = null;

    // Removing each listener breaks the link from view to fragment that the anonymous listeners
    // hold through their captured target, and then the local reference is dropped too. Every view
    // stored by the constructor is cleared in this block.
    viewIvMineUserHead.setOnClickListener(null);
    viewIvMineUserHead = null;
    viewTvMineUserName.setOnClickListener(null);
    viewTvMineUserName = null;
    viewTvMineMyFavo.setOnClickListener(null);
    viewTvMineMyFavo = null;
    viewLlMineMyError.setOnClickListener(null);
    viewLlMineMyError = null;
    viewLlMineMyCard.setOnClickListener(null);
    viewLlMineMyCard = null;
    viewIvMineSetting.setOnClickListener(null);
    viewIvMineSetting = null;
    viewFlMineMsg.setOnClickListener(null);
    viewFlMineMsg = null;
    viewLlMineService.setOnClickListener(null);
    viewLlMineService = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewTvMineAccount.setOnClickListener(null);
    viewTvMineAccount = null;
    viewLlMineMyExam.setOnClickListener(null);
    viewLlMineMyExam = null;
    viewTvMineMyOrder.setOnClickListener(null);
    viewTvMineMyOrder = null;
    viewLlMineMyTask.setOnClickListener(null);
    viewLlMineMyTask = null;
    viewLlMineMyComment.setOnClickListener(null);
    viewLlMineMyComment = null;
    viewTvMineCourse.setOnClickListener(null);
    viewTvMineCourse = null;
  }
}
