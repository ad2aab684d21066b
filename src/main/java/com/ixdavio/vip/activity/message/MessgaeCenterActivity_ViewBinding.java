/*
 * Binds MessgaeCenterActivity's RecyclerView and an untyped view into its fields, and hooks the
 * title bar's left view to onClick(View) through a debouncing listener; unbind reverses this, once
 * only.
 */
package com.ixdavio.vip.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds MessgaeCenterActivity's list and empty view and routes the back click to onClick.
 */
public class MessgaeCenterActivity_ViewBinding implements Unbinder {
  private MessgaeCenterActivity target;

  private View backView;

  @UiThread
  public MessgaeCenterActivity_ViewBinding(MessgaeCenterActivity target) {
    // Uses the window's decor view as root, so ids from any part of the window's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessgaeCenterActivity_ViewBinding(final MessgaeCenterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exercise_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    // Taken as a plain View with no cast, so any view type under this id is accepted.
    target.blackView = Utils.findRequiredView(source, R.id.ordersFragment_blackId, "field 'blackView'");
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    backView = view;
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
    MessgaeCenterActivity target = this.target;
    // Rejects a second unbind; the first already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blackView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
