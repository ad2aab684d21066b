/*
 * Binds LoginActivity's version label and connects its WeChat, phone and cancel areas to its
 * onClick, which must tell them apart by view id; unbind reverses the bindings.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private LoginActivity target;

  private View loginWeChatLinearView;
  private View loginPhoneLinearView;
  private View loginCancelViewView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up views under the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if login_versionTv is missing or not a TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.login_versionTv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_weChatLinear, "method 'onClick'");
    loginWeChatLinearView = view;
    // Debounced: a repeat tap arriving before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phoneLinear, "method 'onClick'");
    loginPhoneLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cancelView, "method 'onClick'");
    loginCancelViewView = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    loginWeChatLinearView.setOnClickListener(null);
    loginWeChatLinearView = null;
    loginPhoneLinearView.setOnClickListener(null);
    loginPhoneLinearView = null;
    loginCancelViewView.setOnClickListener(null);
    loginCancelViewView = null;
  }
}
