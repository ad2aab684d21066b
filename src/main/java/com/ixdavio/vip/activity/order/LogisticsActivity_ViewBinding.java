/*
 * Binds LogisticsActivity's order number and name labels, its RecyclerView and an untyped view
 * into its fields, and forwards title-bar left clicks to onClick(View) with debouncing. unbind,
 * once only, nulls the four fields and detaches the listener.
 */
package com.ixdavio.vip.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View titleBarLeftView;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // The ids mix logistice_ and logistics_ prefixes; each must match the layout exactly or
    // construction throws IllegalStateException.
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.logistice_orderSnTv, "field 'orderSnTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.logistice_nameTv, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_recyclerviewId, "field 'recyclerView'", RecyclerView.class);
    // Plain View lookup: any widget type is accepted.
    target.blackView = Utils.findRequiredView(source, R.id.logistice_blackId, "field 'blackView'");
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
    LogisticsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSnTv = null;
    target.nameTv = null;
    target.recyclerView = null;
    target.blackView = null;

    // Detaches the only listener; the title-bar view is the sole click source this binding keeps.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
