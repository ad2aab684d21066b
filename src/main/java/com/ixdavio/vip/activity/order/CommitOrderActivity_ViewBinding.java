/*
 * Connects CommitOrderActivity's bound fields to views looked up by id, and wires click listeners
 * to them. The four clickable views all forward to the activity's single onClick, which tells them
 * apart by id. The listener-bearing views are kept in fields so unbind can detach their listeners
 * after nulling the activity's view fields. unbind may run only once per instance.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Implements Unbinder so the owner can call unbind when the views are no longer valid.
 */
public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private CommitOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View commitBtnView;

  private View addressChooseLinearView;

  private View titleBarLeftView;

  private View couponLinearView;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target, View source) {
    this.target = target;

    target.activityMoneyTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_activityMoneyTv, "field 'activityMoneyTv'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. The submit button serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.commitOrder_commitTv, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitOrder_commitTv, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noAddressView = Utils.findRequiredViewAsType(source, R.id.commitOrder_addressNoneLinear, "field 'noAddressView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commitOrder_addressChooseLinear, "field 'addressChooseLinear' and method 'onClick'");
    target.addressChooseLinear = Utils.castView(view, R.id.commitOrder_addressChooseLinear, "field 'addressChooseLinear'", LinearLayout.class);
    addressChooseLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressHaveLinear = Utils.findRequiredViewAsType(source, R.id.commitOrder_addressHaveLinear, "field 'addressHaveLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commitOrder_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    // These ids belong to the address item layout, so the activity's content must include it, or
    // the lookup throws.
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.itemAddressManager_nameId, "field 'addressNameTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.itemAddressManager_phoneId, "field 'addressPhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.itemAddressManager_addressTvId, "field 'addressTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_payPriceTv, "field 'payPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.dispatchTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_dispatchTv, "field 'dispatchTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_counponTv, "field 'couponTv'", TextView.class);
    target.tebiTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_tebiTv, "field 'tebiTv'", TextView.class);
    target.couponNumTv = Utils.findRequiredViewAsType(source, R.id.commitOrder_couponNumTv, "field 'couponNumTv'", TextView.class);
    // The back arrow is bound only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitOrder_couponLinear, "method 'onClick'");
    couponLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMoneyTv = null;
    target.commitBtn = null;
    target.noAddressView = null;
    target.addressChooseLinear = null;
    target.addressHaveLinear = null;
    target.recyclerView = null;
    target.addressNameTv = null;
    target.addressPhoneTv = null;
    target.addressTv = null;
    target.payPriceTv = null;
    target.totalPriceTv = null;
    target.dispatchTv = null;
    target.couponTv = null;
    target.tebiTv = null;
    target.couponNumTv = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // activity's onClick after unbinding.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    addressChooseLinearView.setOnClickListener(null);
    addressChooseLinearView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    couponLinearView.setOnClickListener(null);
    couponLinearView = null;
  }
}
