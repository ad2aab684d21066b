/*
 * Looks up shouye_scrollView in the inflated view and assigns it to ShouyeFragment's scrollView
 * field; unbind sets that field back to null.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class ShouyeFragment_ViewBinding implements Unbinder {
  private ShouyeFragment target;

  @UiThread
  public ShouyeFragment_ViewBinding(ShouyeFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.shouye_scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyeFragment target = this.target;
    // Unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
