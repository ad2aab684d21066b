/*
 * Binds the views of a ShoppingCartFragment layout into the fragment's fields, sends clicks on
 * three of those views to its onClick, and undoes all of it in unbind. The constructor looks up
 * each id under source, casts it to the field's type and stores it on target. The three clickable
 * views are also kept in this object so that unbind can remove their listeners. unbind works only
 * once per binding: it nulls target first, so a second call throws IllegalStateException.
 */
package com.ixdavio.vip.fragment.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it becomes null once unbind has run, and that is how a
   * repeated unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * These views are held only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View goPayView;
  private View allCheckBoxView;
  private View goLookRelativeView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the description string in its exception message when the id is missing
    // under source, so a layout without this id fails here and never leaves a null field behind.
    view = Utils.findRequiredView(source, R.id.shoppingCart_gopayId, "field 'goPay' and method 'onClick'");
    target.goPay = Utils.castView(view, R.id.shoppingCart_gopayId, "field 'goPay'", TextView.class);
    goPayView = view;
    // All three listeners forward to the same target.onClick and pass the clicked view p0, which
    // is the only thing that tells the views apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.shoppingCart_totalPriceId, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoppingCart_allCheckBox, "field 'allCheckBox' and method 'onClick'");
    target.allCheckBox = Utils.castView(view, R.id.shoppingCart_allCheckBox, "field 'allCheckBox'", CheckBox.class);
    allCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expandableLv = Utils.findRequiredViewAsType(source, R.id.shoppingCart_expandLvId, "field 'expandableLv'", ExpandableListView.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.empty_shopcart = Utils.findRequiredViewAsType(source, R.id.shoppingCart_blackId, "field 'empty_shopcart'", LinearLayout.class);
    target.blackImg = Utils.findRequiredViewAsType(source, R.id.shoppingCart_blackImg, "field 'blackImg'", ImageView.class);
    target.blackTv = Utils.findRequiredViewAsType(source, R.id.shoppingCart_blackTv, "field 'blackTv'", TextView.class);
    target.blackGoTv = Utils.findRequiredViewAsType(source, R.id.shoppingCart_blackGoTv, "field 'blackGoTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shoppingCart_swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // This view is looked up only for its click; no field on target holds it.
    view = Utils.findRequiredView(source, R.id.shoppingCart_goLookRelative, "method 'onClick'");
    goLookRelativeView = view;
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
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call stops at the check above.
    this.target = null;

    target.goPay = null;
    target.totalPrice = null;
    target.allCheckBox = null;
    target.expandableLv = null;
    target.llCart = null;
    target.empty_shopcart = null;
    target.blackImg = null;
    target.blackTv = null;
    target.blackGoTv = null;
    target.refreshLayout = null;

    // Setting the listeners to null drops the anonymous listeners, and with them the reference
    // each one holds to target.
    goPayView.setOnClickListener(null);
    goPayView = null;
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    goLookRelativeView.setOnClickListener(null);
    goLookRelativeView = null;
  }
}
