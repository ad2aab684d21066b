/*
 * Connects ShopFragment's four annotated view fields to views found in a source view, and sends
 * taps on the login button to target.onClick through a debouncing listener. unbind clears those
 * fields and the click listener, and a second unbind throws IllegalStateException.
 */
package com.ixdavio.vip.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View loginBtnView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id; the quoted string names the field
    // or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopPreview_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    target.blackView = Utils.findRequiredView(source, R.id.shopPreview_blackTv, "field 'blackView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shopPreview_swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.unLoginView = Utils.findRequiredView(source, R.id.shop_unLogin_linearId, "field 'unLoginView'");
    view = Utils.findRequiredView(source, R.id.shop_loginBtn, "method 'onClick'");
    loginBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // the login screen opens once per tap burst.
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
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.recyclerView = null;
    target.blackView = null;
    target.refreshLayout = null;
    target.unLoginView = null;

    // The button's listener is removed so it no longer holds a reference to the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
