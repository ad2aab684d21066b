/*
 * Binds FindFragment's refresh layout, empty view and home view from the given root, and sends
 * clicks on find_lookBtn to its onClick. unbind nulls those fields and the button's listener. A
 * second call throws because target is already null.
 */
package com.ixdavio.vip.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View lookBtnView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.find_swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noLinear = Utils.findRequiredView(source, R.id.find_no_linearId, "field 'noLinear'");
    target.homeView = Utils.findRequiredView(source, R.id.find_homeID, "field 'homeView'");
    view = Utils.findRequiredView(source, R.id.find_lookBtn, "method 'onClick'");
    lookBtnView = view;
    // Debouncing drops repeat taps that arrive close together before they reach onClick.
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
    FindFragment target = this.target;
    // Target is cleared before the fields are nulled, so a repeat unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noLinear = null;
    target.homeView = null;

    lookBtnView.setOnClickListener(null);
    lookBtnView = null;
  }
}
