/*
 * Binds the fragment's shop header, message area, title view and search entry from the given view.
 * Two views become both fragment fields and click targets, while the search view is only a click
 * target, and all three route taps to the fragment's onClick through debounced listeners. unbind
 * clears the fragment's five fields, detaches the three listeners and may run only once.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class XuanpinFragment_ViewBinding implements Unbinder {
  private XuanpinFragment target;

  /**
   * This and the next two fields exist only so unbind can detach their listeners.
   */
  private View shopLinearView;

  private View msgRelativeView;

  private View searchView;

  @UiThread
  public XuanpinFragment_ViewBinding(final XuanpinFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the fragment field and the
    // listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.xuanpin_shopLinear, "field 'shopLinear' and method 'onClick'");
    target.shopLinear = view;
    shopLinearView = view;
    // Drops a repeat tap that arrives before the first is handled; the captured target lives as
    // long as this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanpin_msgRelative, "field 'msgRelative' and method 'onClick'");
    target.msgRelative = view;
    msgRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups; these fail if the layout uses a different view class for either id.
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.xuanpin_shopNameTv, "field 'shopNameTv'", TextView.class);
    target.shopHeadImg = Utils.findRequiredViewAsType(source, R.id.xuanpin_shopHeadImg, "field 'shopHeadImg'", ImageView.class);
    // Its id uses the titleBar_ prefix, so the lookup expects the title bar layout to be part of
    // the same view tree as source.
    target.toolbarCenterView = Utils.findRequiredView(source, R.id.titleBar_titleId, "field 'toolbarCenterView'");
    // Only a click target; the fragment gets no field for the search view.
    view = Utils.findRequiredView(source, R.id.xuanpin_searchId, "method 'onClick'");
    searchView = view;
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
    XuanpinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields first; the listener views are handled below through the
    // binder's own copies.
    target.shopLinear = null;
    target.msgRelative = null;
    target.shopNameTv = null;
    target.shopHeadImg = null;
    target.toolbarCenterView = null;

    // Detaching each listener drops the view's captured reference to the fragment.
    shopLinearView.setOnClickListener(null);
    shopLinearView = null;
    msgRelativeView.setOnClickListener(null);
    msgRelativeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
