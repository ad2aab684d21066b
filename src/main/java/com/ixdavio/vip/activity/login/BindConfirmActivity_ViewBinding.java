/*
 * Binds BindConfirmActivity's three text views and routes the confirm button and the title-bar
 * back button to its onClick; unbind clears both the fields and the listeners.
 */
package com.ixdavio.vip.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class BindConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the binding is still
   * live.
   */
  private BindConfirmActivity target;

  private View bindConfirmBtnView;
  private View titleBarLeftView;

  @UiThread
  public BindConfirmActivity_ViewBinding(BindConfirmActivity target) {
    // Resolves views under the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindConfirmActivity_ViewBinding(final BindConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or is not a TextView, naming the field in
    // the message.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.bindConfirm_codeTv, "field 'codeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.bindConfirm_phoneTv, "field 'phoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.bindConfirm_nameTv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bindConfirm_btn, "method 'onClick'");
    bindConfirmBtnView = view;
    // Debounced, so a second tap arriving before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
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
    BindConfirmActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTv = null;
    target.phoneTv = null;
    target.nameTv = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // activity.
    bindConfirmBtnView.setOnClickListener(null);
    bindConfirmBtnView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
