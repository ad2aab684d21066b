/*
 * Binds the three ButterKnife-annotated views of OrderDetailGoodsAdapter's ViewHolder by looking
 * each up by id in the row view, and unbind() nulls them and drops the holder so one binding can
 * be released only once.
 */
package com.ixdavio.vip.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class OrderDetailGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderDetailGoodsAdapter$ViewHolder_ViewBinding(OrderDetailGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws when the id is missing from the row, so the item
    // layout must contain all three ids.
    target.backBtn = Utils.findRequiredView(source, R.id.itemOrderDetail_backBtn, "field 'backBtn'");
    target.divide02Tv = Utils.findRequiredViewAsType(source, R.id.itemOrderGood_divide02Tv, "field 'divide02Tv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.itemOrderDetail_backTv, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsAdapter.ViewHolder target = this.target;
    // A second unbind() call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.divide02Tv = null;
    target.backTv = null;
  }
}
