/*
 * Binds GuideActivity's pager, next button, highlighted dot image and dot container, and forwards
 * next-button clicks to its onClick; unbind clears them all and works only once.
 */
package com.ixdavio.vip.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btNextView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.glide_viewPagerId, "field 'viewPager'", ViewPager.class);
    // The next button is stored on the activity as a plain View and also kept here so its listener
    // can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtn_next' and method 'onClick'");
    target.mBtn_next = view;
    btNextView = view;
    // Debounced forwarding: a repeat tap before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups throws if its id is missing or the view has another type.
    target.mLight_dots = Utils.findRequiredViewAsType(source, R.id.iv_light_dots, "field 'mLight_dots'", ImageView.class);
    target.mIn_ll = Utils.findRequiredViewAsType(source, R.id.in_ll, "field 'mIn_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mBtn_next = null;
    target.mLight_dots = null;
    target.mIn_ll = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
