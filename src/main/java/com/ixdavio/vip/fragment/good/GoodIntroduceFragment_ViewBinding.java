/*
 * Looks up the ItemWebView in the inflated view and assigns it to the fragment's webView field;
 * unbind clears that field and the stored target, and a second unbind throws.
 */
package com.ixdavio.vip.fragment.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;
import com.ixdavio.vip.customviews.views.ItemWebView;

public class GoodIntroduceFragment_ViewBinding implements Unbinder {
  private GoodIntroduceFragment target;

  @UiThread
  public GoodIntroduceFragment_ViewBinding(GoodIntroduceFragment target, View source) {
    this.target = target;

    // Fails with an error naming 'webView' if the id is absent or the view is not an ItemWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.goodIntroduce_webview, "field 'webView'", ItemWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the WebView itself is not stopped or destroyed here.
    target.webView = null;
  }
}
