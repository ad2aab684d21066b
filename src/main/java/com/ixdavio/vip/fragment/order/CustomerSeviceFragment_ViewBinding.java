/*
 * Connects CustomerSeviceFragment's three view fields to the views with the matching ids in its
 * layout, and clears them again in unbind, as ButterKnife's Unbinder requires.
 */
package com.ixdavio.vip.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class CustomerSeviceFragment_ViewBinding implements Unbinder {
  private CustomerSeviceFragment target;

  @UiThread
  public CustomerSeviceFragment_ViewBinding(CustomerSeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentNormalList_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.blackLinear = Utils.findRequiredViewAsType(source, R.id.fragmentNormalList_blackView, "field 'blackLinear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmentNormalList_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSeviceFragment target = this.target;
    // unbind works only once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blackLinear = null;
    target.refreshLayout = null;
  }
}
