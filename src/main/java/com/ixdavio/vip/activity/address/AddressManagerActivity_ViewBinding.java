/*
 * Binds the address list, the empty-state panel and two click targets of AddressManagerActivity,
 * forwarding both clicks to the activity's single onClick; unbind reverses all of it.
 */
package com.ixdavio.vip.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds AddressManagerActivity's list and empty panel and routes back and add clicks to onClick.
 */
public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View titleBarLeftView;

  private View addView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing or the view has another type, so a layout change
    // surfaces here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addressManager_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    target.blackRelative = Utils.findRequiredViewAsType(source, R.id.addressManager_blackId, "field 'blackRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    // Debounced: a click arriving before the main thread has re-enabled clicks after the previous
    // one is dropped. onClick must tell the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressManage_addId, "method 'onClick'");
    addView = view;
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
    AddressManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blackRelative = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
