/*
 * Looks up the RecyclerView in the inflated view and assigns it to the fragment's recyclerView
 * field; unbind clears that field and the stored target.
 */
package com.ixdavio.vip.fragment.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class GoodDetailFormatFragment_ViewBinding implements Unbinder {
  private GoodDetailFormatFragment target;

  @UiThread
  public GoodDetailFormatFragment_ViewBinding(GoodDetailFormatFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the given view or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goodsDetailFormat_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailFormatFragment target = this.target;
    // A second unbind call throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
