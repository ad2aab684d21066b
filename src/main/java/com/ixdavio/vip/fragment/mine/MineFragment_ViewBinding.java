/*
 * The constructor fills the fragment's text, image and container fields from the given view, then
 * attaches a debounced click listener to each tappable entry, all of which call the fragment's
 * single onClick with the tapped view. Each tappable view is also kept in a field of this binder,
 * because unbind must reach those views again to remove their listeners. unbind then clears the
 * fragment's fields and the listeners; it may run only once, and must run before the fragment lets
 * its view go if no listener should keep the fragment alive.
 */
package com.ixdavio.vip.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds MineFragment's views and routes every entry's click to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners; they are not
   * assigned to the fragment.
   */
  private View msgView;
  private View settingView;
  private View mineMsgView;
  private View myOrderView;
  private View waitPayView;
  private View waitFaView;
  private View waitShouView;
  private View orderDoneView;
  private View tebiView;
  private View couponView;
  private View addressView;
  private View inviteView;
  private View loginView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; the value it holds after each step is stored in that view's
    // own field.
    View view;
    // Each lookup throws if its id is absent from source or has the wrong type, so the layout must
    // contain all of these ids.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.mine_nicknameTv, "field 'nicknameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phoneTv, "field 'phoneTv'", TextView.class);
    // Typed as plain View, so no cast is checked for these two containers.
    target.unLoginView = Utils.findRequiredView(source, R.id.mine_unLogin_linearId, "field 'unLoginView'");
    target.scrollView = Utils.findRequiredView(source, R.id.mine_scrollView, "field 'scrollView'");
    target.headImg = Utils.findRequiredViewAsType(source, R.id.mine_headImg, "field 'headImg'", ImageView.class);
    target.waitPayNumTv = Utils.findRequiredViewAsType(source, R.id.mine_waitPayNumTv, "field 'waitPayNumTv'", TextView.class);
    target.waitFaNumTv = Utils.findRequiredViewAsType(source, R.id.mine_waitFaNumTv, "field 'waitFaNumTv'", TextView.class);
    target.waitShouNumTv = Utils.findRequiredViewAsType(source, R.id.mine_waitShouNumTv, "field 'waitShouNumTv'", TextView.class);
    target.tebiTv = Utils.findRequiredViewAsType(source, R.id.mine_tebiTv, "field 'tebiTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.mine_couponTv, "field 'couponTv'", TextView.class);
    target.unReadMsgTv = Utils.findRequiredViewAsType(source, R.id.mine_msgNumTv, "field 'unReadMsgTv'", TextView.class);
    target.inviteShopTv = Utils.findRequiredViewAsType(source, R.id.mine_inviteShopTv, "field 'inviteShopTv'", TextView.class);
    // The quoted text is only used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.mine_msgId, "method 'onClick'");
    msgView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds the fragment until unbind
        // removes this listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_settingId, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mineMsgId, "method 'onClick'");
    mineMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids from here on use a shop_ prefix though they belong to this screen; the names are
    // kept as the layout defines them.
    view = Utils.findRequiredView(source, R.id.shop_myOrderId, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_waitPayId, "method 'onClick'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_waitFaId, "method 'onClick'");
    waitFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_waitShouId, "method 'onClick'");
    waitShouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_orderDoneId, "method 'onClick'");
    orderDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tebiId, "method 'onClick'");
    tebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_couponId, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_addressId, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_inviteLinear, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Login button; it shares onClick with the other entries, so onClick must tell them apart by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.shop_loginBtn, "method 'onClick'");
    loginView = view;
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
    // Copies the field first so it can be nulled before the fields are cleared.
    MineFragment target = this.target;
    // Guards against a second call; without it the clearing below would fail on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked done even if a later step throws.
    this.target = null;

    // Setting these to null lets the fragment's old view be collected; code that runs after unbind
    // must not use them.
    target.nicknameTv = null;
    target.phoneTv = null;
    target.unLoginView = null;
    target.scrollView = null;
    target.headImg = null;
    target.waitPayNumTv = null;
    target.waitFaNumTv = null;
    target.waitShouNumTv = null;
    target.tebiTv = null;
    target.couponTv = null;
    target.unReadMsgTv = null;
    target.inviteShopTv = null;

    // Removing each listener drops the captured fragment reference held by the view, then the
    // field is cleared.
    msgView.setOnClickListener(null);
    msgView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    mineMsgView.setOnClickListener(null);
    mineMsgView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitFaView.setOnClickListener(null);
    waitFaView = null;
    waitShouView.setOnClickListener(null);
    waitShouView = null;
    orderDoneView.setOnClickListener(null);
    orderDoneView = null;
    tebiView.setOnClickListener(null);
    tebiView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
