/*
 * Binds CouponChooseActivity's untyped view and RecyclerView into its fields. Clicks on the title
 * bar's left view and on the couponChoose_noUseTv view go to the activity's onClick(View) through
 * debouncing listeners. unbind, allowed once, clears the two fields and detaches both listeners.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class CouponChooseActivity_ViewBinding implements Unbinder {
  private CouponChooseActivity target;

  private View titleBarLeftView;
  private View noUseView;

  @UiThread
  public CouponChooseActivity_ViewBinding(CouponChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponChooseActivity_ViewBinding(final CouponChooseActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check applies to this id.
    target.blackView = Utils.findRequiredView(source, R.id.couponChoose_blackId, "field 'blackView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.couponChoose_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the activity gets no field for this view, so onClick must
    // recognise it by the view passed in.
    view = Utils.findRequiredView(source, R.id.couponChoose_noUseTv, "method 'onClick'");
    noUseView = view;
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
    CouponChooseActivity target = this.target;
    // A second unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blackView = null;
    target.recyclerView = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    noUseView.setOnClickListener(null);
    noUseView = null;
  }
}
