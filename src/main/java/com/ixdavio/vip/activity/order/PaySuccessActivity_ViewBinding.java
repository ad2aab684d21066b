/*
 * Looks up the payment-result screen's three sections and five tappable views in the activity's
 * layout. The sections go into the activity's fields, and every tap goes to the activity's single
 * onClick(View), which tells the views apart by id. The constructor has to run after the
 * activity's content view is set, because each lookup fails when its id is absent. unbind() undoes
 * both halves and may run only once per binding.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is what marks the binding as cleared.
   */
  private PaySuccessActivity target;

  /**
   * Kept only so unbind() can detach the click listeners, since the activity has no fields for
   * these five views.
   */
  private View titleBarLeftView;
  private View backHomeView;
  private View checkOrderView;
  private View withdrawBackHomeView;
  private View checkAfterDetailView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.payLinear = Utils.findRequiredViewAsType(source, R.id.success_payLinear, "field 'payLinear'", LinearLayout.class);
    target.withdrawLinear = Utils.findRequiredViewAsType(source, R.id.success_withdrawLinear, "field 'withdrawLinear'", LinearLayout.class);
    target.applyAfterLinear = Utils.findRequiredViewAsType(source, R.id.success_applyAfterLinear, "field 'applyAfterLinear'", LinearLayout.class);
    // findRequiredView throws IllegalStateException with the given description when the id has no
    // view, rather than returning null.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    // The debouncing listener drops any tap on a debounced view that arrives before the main
    // thread re-enables clicks after the previous tap, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_backHomeRelative, "method 'onClick'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_checkOrderRelative, "method 'onClick'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_withdrawBackHomeRelative, "method 'onClick'");
    withdrawBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_checkAfterDetailBtn, "method 'onClick'");
    checkAfterDetailView = view;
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
    PaySuccessActivity target = this.target;
    // A second call throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLinear = null;
    target.withdrawLinear = null;
    target.applyAfterLinear = null;

    // Removing the listeners cuts the link from the views to the anonymous listeners, which hold
    // the activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    withdrawBackHomeView.setOnClickListener(null);
    withdrawBackHomeView = null;
    checkAfterDetailView.setOnClickListener(null);
    checkAfterDetailView = null;
  }
}
