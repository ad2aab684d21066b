/*
 * Finds PhoneLoginActivity's two EditText inputs (identifyEt, phoneEt) and two buttons, and stores
 * them in the activity's fields. Clicks on both buttons and on the title bar's left view go to the
 * activity's single onClick(View). unbind undoes this once, nulling the fields and detaching each
 * listener.
 */
package com.ixdavio.vip.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View phoneLoginIdentifyBtnView;
  private View phoneLoginLoginBtnView;
  private View titleBarLeftView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Searches from the window's decor view, so this works only after the activity's content is
    // set; any missing id throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.identifyEt = Utils.findRequiredViewAsType(source, R.id.phoneLogin_identifyEt, "field 'identifyEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneLogin_phoneEt, "field 'phoneEt'", EditText.class);
    // Looked up untyped so the same view can fill the field and also take the listener; the quoted
    // text names the binding in the error if the id is absent or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.phoneLogin_identifyBtn, "field 'identifyBtn' and method 'onClick'");
    target.identifyBtn = Utils.castView(view, R.id.phoneLogin_identifyBtn, "field 'identifyBtn'", Button.class);
    phoneLoginIdentifyBtnView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a double tap reaches onClick once. onClick tells the three sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLogin_loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.phoneLogin_loginBtn, "field 'loginBtn'", Button.class);
    phoneLoginLoginBtnView = view;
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
    PhoneLoginActivity target = this.target;
    // A null target marks a finished unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identifyEt = null;
    target.phoneEt = null;
    target.identifyBtn = null;
    target.loginBtn = null;

    phoneLoginIdentifyBtnView.setOnClickListener(null);
    phoneLoginIdentifyBtnView = null;
    phoneLoginLoginBtnView.setOnClickListener(null);
    phoneLoginLoginBtnView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
