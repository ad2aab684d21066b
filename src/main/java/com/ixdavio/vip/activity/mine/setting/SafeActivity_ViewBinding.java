/*
 * Binds SafeActivity's two labels into its fields. It gives four views (the title bar's left view
 * and the weixin, password and quit views) debouncing click listeners that each call the
 * activity's onClick(View), so that method decides the action from the view it receives. unbind
 * may run once and reverses every step.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds SafeActivity's phone and password labels and routes its four click targets to onClick.
 */
public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  /**
   * The four click sources are held only for unbind; the activity gets no field for any of them.
   */
  private View titleBarLeftView;

  private View weixinLinearView;

  private View passwordLinearView;

  private View quitTvView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Binds from the decor view, which must already hold the content; otherwise the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.safe_phoneTv, "field 'phoneTv'", TextView.class);
    target.pwdTv = Utils.findRequiredViewAsType(source, R.id.safe_pwdTv, "field 'pwdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    // A debounced click is dropped if it comes before clicks are re-enabled after the previous
    // one, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_weixinLinearId, "method 'onClick'");
    weixinLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_passwordLinearId, "method 'onClick'");
    passwordLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_quitTvId, "method 'onClick'");
    quitTvView = view;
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
    SafeActivity target = this.target;
    // A null target means unbind already ran; the call fails rather than touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.pwdTv = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    weixinLinearView.setOnClickListener(null);
    weixinLinearView = null;
    passwordLinearView.setOnClickListener(null);
    passwordLinearView = null;
    quitTvView.setOnClickListener(null);
    quitTvView = null;
  }
}
