/*
 * Assigns the fragment's two annotated fields from the inflated view and sets them to null on
 * unbind. A second unbind call throws IllegalStateException, because target is cleared by the
 * first call.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class ShouyeRobFragment_ViewBinding implements Unbinder {
  private ShouyeRobFragment target;

  @UiThread
  public ShouyeRobFragment_ViewBinding(ShouyeRobFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, so a layout missing either view fails at bind
    // time.
    target.homeLinear = Utils.findRequiredView(source, R.id.home_ID, "field 'homeLinear'");
    target.bottomRecyclerview = Utils.findRequiredViewAsType(source, R.id.shouye_bottomRecyclerivewId, "field 'bottomRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyeRobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLinear = null;
    target.bottomRecyclerview = null;
  }
}
