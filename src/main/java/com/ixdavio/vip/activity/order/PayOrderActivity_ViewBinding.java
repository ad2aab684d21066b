/*
 * Connects PayOrderActivity to its layout by looking up each view by id, casting it into the
 * matching field, and wiring the back and pay buttons to the activity's onClick. It keeps the
 * target and the two clickable views so that unbind can later clear the fields and detach the
 * listeners. unbind may succeed only once per instance.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View titleBarLeftView;
  private View payTvView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // its message names the field.
    target.activityTv = Utils.findRequiredViewAsType(source, R.id.payOrder_activityTv, "field 'activityTv'", TextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.payOrder_orderSnTv, "field 'orderSnTv'", TextView.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.payOrder_goodsPriceTv, "field 'goodPriceTv'", TextView.class);
    target.dispatchTv = Utils.findRequiredViewAsType(source, R.id.payOrder_dispatchTv, "field 'dispatchTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.payOrder_couponTv, "field 'couponTv'", TextView.class);
    target.tebiTv = Utils.findRequiredViewAsType(source, R.id.payOrder_tebiTv, "field 'tebiTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.payOrder_payMoneyTv, "field 'payPriceTv'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.payOrder_alipayCheckBox, "field 'alipayCb'", CheckBox.class);
    target.weChatCb = Utils.findRequiredViewAsType(source, R.id.payOrder_weChatCheckBox, "field 'weChatCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap on
    // pay does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payOrder_payTv, "method 'onClick'");
    payTvView = view;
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
    PayOrderActivity target = this.target;
    // Clearing target first makes a second call fail here instead of writing to a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTv = null;
    target.orderSnTv = null;
    target.goodPriceTv = null;
    target.dispatchTv = null;
    target.couponTv = null;
    target.tebiTv = null;
    target.payPriceTv = null;
    target.alipayCb = null;
    target.weChatCb = null;

    // Removing the listeners drops the references they hold to the activity through target.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
  }
}
