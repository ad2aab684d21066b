/*
 * Binds BindShopOwnerActivity's code input, submit button, rule image and rule detail panel, and
 * sends clicks on the submit button, the back button and the rule row to its onClick. unbind
 * undoes every binding and may be called only once.
 */
package com.ixdavio.vip.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class BindShopOwnerActivity_ViewBinding implements Unbinder {
  private BindShopOwnerActivity target;

  private View bindShopBtnView;
  private View titleBarLeftView;
  private View bindShopRuleLinearView;

  @UiThread
  public BindShopOwnerActivity_ViewBinding(BindShopOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindShopOwnerActivity_ViewBinding(final BindShopOwnerActivity target, View source) {
    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.bindShop_codeEt, "field 'codeEt'", EditText.class);
    // One view serves both as the btn field and as a click source, so the error message for a
    // missing id names both.
    view = Utils.findRequiredView(source, R.id.bindShop_btn, "field 'btn' and method 'onClick'");
    // castView throws if the view found is not a Button.
    target.btn = Utils.castView(view, R.id.bindShop_btn, "field 'btn'", Button.class);
    bindShopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ruleImg = Utils.findRequiredViewAsType(source, R.id.bindShop_ruleImg, "field 'ruleImg'", ImageView.class);
    // Bound as a plain View, so no type check is made here.
    target.ruleDetailLinear = Utils.findRequiredView(source, R.id.bindShop_ruleDetailLinear, "field 'ruleDetailLinear'");
    // The back button and the rule row share the same onClick, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindShop_ruleLinear, "method 'onClick'");
    bindShopRuleLinearView = view;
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
    BindShopOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.codeEt = null;
    target.btn = null;
    target.ruleImg = null;
    target.ruleDetailLinear = null;

    // Removing the listeners also releases the anonymous classes that capture the activity.
    bindShopBtnView.setOnClickListener(null);
    bindShopBtnView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    bindShopRuleLinearView.setOnClickListener(null);
    bindShopRuleLinearView = null;
  }
}
