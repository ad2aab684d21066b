/*
 * Binds CouponActivity's two tab labels and two divider views into its fields. It also attaches
 * debouncing listeners to four click sources: the title bar's left and right views and the two tab
 * containers. Each of these listeners calls the activity's onClick(View), which must branch on the
 * clicked view. unbind runs once, nulling the fields and detaching all four listeners.
 */
package com.ixdavio.vip.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds CouponActivity's tab labels and routes back, receive and tab clicks to onClick.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View backView;
  /**
   * The title bar's right container; like the other three click sources, it is kept here only for
   * unbind.
   */
  private View receiveView;
  private View unUseView;
  private View invalidView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.unUseTv = Utils.findRequiredViewAsType(source, R.id.coupon_unUseTv, "field 'unUseTv'", TextView.class);
    target.invalidTv = Utils.findRequiredViewAsType(source, R.id.coupon_invalidTv, "field 'invalidTv'", TextView.class);
    // The dividers are cast to TextView, so the layout must declare them as TextView or a
    // subclass, or binding throws IllegalStateException.
    target.unUseDivide = Utils.findRequiredViewAsType(source, R.id.coupon_unUseDivide, "field 'unUseDivide'", TextView.class);
    target.invalidDivide = Utils.findRequiredViewAsType(source, R.id.coupon_invalidDivide, "field 'invalidDivide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_rightTvRelativeId, "method 'onClick'");
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The click targets are the container ids, not the unUseTv and invalidTv labels, which get no
    // listener here.
    view = Utils.findRequiredView(source, R.id.coupon_unUseRelative, "method 'onClick'");
    unUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_invalidRelative, "method 'onClick'");
    invalidView = view;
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
    CouponActivity target = this.target;
    // A second unbind throws here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unUseTv = null;
    target.invalidTv = null;
    target.unUseDivide = null;
    target.invalidDivide = null;

    // Each source view loses its listener, which referenced the activity, and the binding drops
    // its own reference to the view.
    backView.setOnClickListener(null);
    backView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    unUseView.setOnClickListener(null);
    unUseView = null;
    invalidView.setOnClickListener(null);
    invalidView = null;
  }
}
