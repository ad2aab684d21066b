/*
 * Connects PasswordActivity's annotated fields to the views of its layout and sends clicks on the
 * confirm, SMS and title-bar back views to its onClick. The one-argument constructor searches the
 * activity's decor view. unbind clears every field and listener once and throws on a second call.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View confirmTvView;
  private View getIdentifyTvView;
  private View titleBarLeftView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Views are looked up under the window's decor view, so the activity must have called
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also kept in a field of this class so unbind can detach its listener.
    // The description text is what gets reported if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.password_confirmTv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.password_confirmTv, "field 'confirmTv'", Button.class);
    confirmTvView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.password_titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.password_contentTv, "field 'contentTv'", TextView.class);
    target.firstLinear = Utils.findRequiredViewAsType(source, R.id.password_firstLinear, "field 'firstLinear'", LinearLayout.class);
    target.secondLinear = Utils.findRequiredViewAsType(source, R.id.password_secondLinear, "field 'secondLinear'", LinearLayout.class);
    target.identifyEt = Utils.findRequiredViewAsType(source, R.id.password_identifyEt, "field 'identifyEt'", EditText.class);
    target.pwd01Et = Utils.findRequiredViewAsType(source, R.id.password_pwd01Et, "field 'pwd01Et'", EditText.class);
    target.pwd02Et = Utils.findRequiredViewAsType(source, R.id.password_pwd02Et, "field 'pwd02Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_getIdentifyTv, "field 'getIdentifyTv' and method 'onClick'");
    target.getIdentifyTv = Utils.castView(view, R.id.password_getIdentifyTv, "field 'getIdentifyTv'", Button.class);
    getIdentifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneLinear = Utils.findRequiredView(source, R.id.password_phoneLinear, "field 'phoneLinear'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.password_phoneEt, "field 'phoneEt'", EditText.class);
    // The back view is bound only for its click; the activity has no field for it.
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
    PasswordActivity target = this.target;
    // target is cleared before the fields are nulled, so a second call fails here instead of
    // touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.firstLinear = null;
    target.secondLinear = null;
    target.identifyEt = null;
    target.pwd01Et = null;
    target.pwd02Et = null;
    target.getIdentifyTv = null;
    target.phoneLinear = null;
    target.phoneEt = null;

    // Removing the listeners drops the closures that hold the activity, so the views no longer
    // reference it.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    getIdentifyTvView.setOnClickListener(null);
    getIdentifyTvView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
