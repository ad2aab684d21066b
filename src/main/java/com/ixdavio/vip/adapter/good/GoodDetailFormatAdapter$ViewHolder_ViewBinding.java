/*
 * Connects a GoodDetailFormatAdapter holder to its two text views by id, and later releases them.
 * findRequiredViewAsType throws if a view is missing or is of another type, and names the field in
 * its message. unbind may run only once: it clears the target before the fields, and a second call
 * throws IllegalStateException.
 */
package com.ixdavio.vip.adapter.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class GoodDetailFormatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodDetailFormatAdapter.ViewHolder target;

  @UiThread
  public GoodDetailFormatAdapter$ViewHolder_ViewBinding(GoodDetailFormatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.itemFormat2_titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.itemFormat2_contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailFormatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
  }
}
