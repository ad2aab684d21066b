/*
 * Puts ReceiveCouponActivity's input field and confirm button into its fields. Clicks from the
 * title bar's left view and from that same confirm button go to the activity's onClick(View)
 * through debouncing listeners. unbind, allowed once, clears the fields and detaches both
 * listeners.
 */
package com.ixdavio.vip.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds ReceiveCouponActivity's code field and button and routes back and confirm clicks to onClick.
 */
public class ReceiveCouponActivity_ViewBinding implements Unbinder {
  private ReceiveCouponActivity target;

  private View backView;
  private View confirmView;

  @UiThread
  public ReceiveCouponActivity_ViewBinding(ReceiveCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveCouponActivity_ViewBinding(final ReceiveCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws IllegalStateException naming the field.
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.receiveCoupon_et, "field 'numberEt'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.receiveCoupon_confirmBtn, "field 'confirmBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is looked up a second time, untyped, to attach the click listener. Both
    // lookups return the same view, and confirmView keeps it so unbind can detach the listener
    // after confirmBtn is nulled.
    view = Utils.findRequiredView(source, R.id.receiveCoupon_confirmBtn, "method 'onClick'");
    confirmView = view;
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
    ReceiveCouponActivity target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEt = null;
    target.confirmBtn = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
