/*
 * Connects CustomerServiceDetailActivity to its layout: the constructor looks up seven views by
 * id, checks each one's type and stores it in the matching activity field, then routes clicks on
 * the title bar's left button to the activity's onClick. unbind reverses this by clearing the
 * fields, removing the listener and dropping the activity reference, so each binding can be
 * unbound only once.
 */
package com.ixdavio.vip.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class CustomerServiceDetailActivity_ViewBinding implements Unbinder {
  private CustomerServiceDetailActivity target;

  private View titleBarLeftView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView or the required lookups fail.
   */
  @UiThread
  public CustomerServiceDetailActivity_ViewBinding(CustomerServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceDetailActivity_ViewBinding(CustomerServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes findRequiredViewAsType throw, with the field
    // description in the message.
    target.statusTitleTv = Utils.findRequiredViewAsType(source, R.id.orderDetail_titleTv, "field 'statusTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    target.goodRecyclerview = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_recyclerviewGoodId, "field 'goodRecyclerview'", RecyclerView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_snTv, "field 'snTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_reasonTv, "field 'reasonTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_moneyTv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.customerServiceDetail_timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow an earlier one too closely, so a fast
    // double tap reaches onClick once.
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
    CustomerServiceDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTitleTv = null;
    target.recyclerView = null;
    target.goodRecyclerview = null;
    target.snTv = null;
    target.reasonTv = null;
    target.moneyTv = null;
    target.timeTv = null;

    // Removing the listener stops the button from holding the binding and, through it, the
    // activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
