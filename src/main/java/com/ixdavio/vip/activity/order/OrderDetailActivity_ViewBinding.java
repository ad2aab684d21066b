/*
 * Binds OrderDetailActivity's view fields and click handlers to views in its layout through
 * ButterKnife, and undoes that binding in unbind. The constructor looks up each required view by
 * id and assigns it to the matching field on the activity. It also sets a debouncing click
 * listener on five views, each forwarding to the activity's onClick. It keeps its own references
 * to those five clickable views so that unbind can detach their listeners after clearing every
 * activity field, and a second unbind is refused.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views kept here only so unbind can remove their listeners; the title bar and
   * update-address views have no field on the activity.
   */
  private View backBtnView;
  private View copyBtnView;
  private View logisticeLinearView;
  private View titleBarLeftView;
  private View updateAddressBtnView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set with setContentView or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field from the quoted description,
    // when the id is absent from the layout, so a layout missing any of these ids fails here at
    // bind time.
    target.homeView = Utils.findRequiredView(source, R.id.orderDetail_homeViewID, "field 'homeView'");
    target.activityTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_activityTv, "field 'activityTv'", TextView.class);
    target.yuELinear = Utils.findRequiredView(source, R.id.orderDetail_yuELinear, "field 'yuELinear'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_titleTv, "field 'titleTv'", TextView.class);
    // Reused for each clickable view in turn; each one is stored in its own field before the
    // variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.orderDetail_backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = view;
    backBtnView = view;
    // DebouncingOnClickListener drops further clicks delivered in the same frame, so a double tap
    // calls onClick once. The clicked view is passed through, so one handler serves all five
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_backTv, "field 'backTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderDetail_copyBtn, "field 'copyBtn' and method 'onClick'");
    // castView throws IllegalStateException, naming the field in the message, if the view found
    // for this id is not a TextView.
    target.copyBtn = Utils.castView(view, R.id.orderDetail_copyBtn, "field 'copyBtn'", TextView.class);
    copyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refundLinear = Utils.findRequiredViewAsType(source, R.id.orderDetail_refundLinear, "field 'refundLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.orderDetail_logisticeLinear, "field 'logisticeLinear' and method 'onClick'");
    target.logisticeLinear = Utils.castView(view, R.id.orderDetail_logisticeLinear, "field 'logisticeLinear'", LinearLayout.class);
    logisticeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateAddLinear = Utils.findRequiredViewAsType(source, R.id.orderDetail_updateAddLinear, "field 'updateAddLinear'", LinearLayout.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.orderDetail_addressLinear, "field 'addressLinear'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_addressTv, "field 'addressTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_addressNameTv, "field 'addressNameTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_addressPhoneTv, "field 'addressPhoneTv'", TextView.class);
    target.logisContentTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_logisticeContentTv, "field 'logisContentTv'", TextView.class);
    target.logisTimeTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_logisticeTimeTv, "field 'logisTimeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderDetail_recyclerViewId, "field 'recyclerView'", RecyclerView.class);
    target.goodMoneyTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_goodMoneyTv, "field 'goodMoneyTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_actuallyMoneyTv, "field 'payMoneyTv'", TextView.class);
    target.payMoneyTitleTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_actuallyMoneyTitleTv, "field 'payMoneyTitleTv'", TextView.class);
    target.dispatchMoneyTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_dispatchMoneyTv, "field 'dispatchMoneyTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_couponMoneyTv, "field 'couponMoneyTv'", TextView.class);
    target.tebiMoneyTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_tebiMoneyTv, "field 'tebiMoneyTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_orderNumTv, "field 'orderNumTv'", TextView.class);
    target.makeTimeTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_makeTimeTv, "field 'makeTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_payTimeTv, "field 'payTimeTv'", TextView.class);
    // payTimeLinear, homeView, yuELinear and backBtn are bound as plain View, so any widget type
    // is accepted for those ids.
    target.payTimeLinear = Utils.findRequiredView(source, R.id.orderDetail_payTimeLinear, "field 'payTimeLinear'");
    target.yuETv = Utils.findRequiredViewAsType(source, R.id.orderDetail_yuETv, "field 'yuETv'", TextView.class);
    // Bound only for its click listener; the activity has no field for this title bar view.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetail_updateAddressBtn, "method 'onClick'");
    updateAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be cleared first; a second call then finds null
    // and throws instead of nulling the activity's fields again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no view references after
    // unbinding.
    target.homeView = null;
    target.activityTv = null;
    target.yuELinear = null;
    target.titleTv = null;
    target.backBtn = null;
    target.backTv = null;
    target.copyBtn = null;
    target.refundLinear = null;
    target.logisticeLinear = null;
    target.updateAddLinear = null;
    target.addressLinear = null;
    target.addressTv = null;
    target.addressNameTv = null;
    target.addressPhoneTv = null;
    target.logisContentTv = null;
    target.logisTimeTv = null;
    target.recyclerView = null;
    target.goodMoneyTv = null;
    target.payMoneyTv = null;
    target.payMoneyTitleTv = null;
    target.dispatchMoneyTv = null;
    target.couponMoneyTv = null;
    target.tebiMoneyTv = null;
    target.orderNumTv = null;
    target.makeTimeTv = null;
    target.payTimeTv = null;
    target.payTimeLinear = null;
    target.yuETv = null;

    // Removing the listeners stops clicks from reaching the activity after unbind; each view
    // reference is dropped right after its listener is removed.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    logisticeLinearView.setOnClickListener(null);
    logisticeLinearView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    updateAddressBtnView.setOnClickListener(null);
    updateAddressBtnView = null;
  }
}
