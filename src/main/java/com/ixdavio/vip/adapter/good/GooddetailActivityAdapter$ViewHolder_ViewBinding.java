/*
 * Connects a GooddetailActivityAdapter holder to its type and name text views by id, and later
 * releases them. findRequiredViewAsType throws if a view is missing or is of another type, and
 * names the field in its message. unbind may run only once: it clears the target before the
 * fields, and a second call throws IllegalStateException.
 */
package com.ixdavio.vip.adapter.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class GooddetailActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GooddetailActivityAdapter.ViewHolder target;

  @UiThread
  public GooddetailActivityAdapter$ViewHolder_ViewBinding(GooddetailActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_goodDetailActivity_TypeTv, "field 'typeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_goodDetailActivity_nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GooddetailActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.nameTv = null;
  }
}
