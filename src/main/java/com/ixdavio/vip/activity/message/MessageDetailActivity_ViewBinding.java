/*
 * Constructing the binding looks up four TextViews by id into MessageDetailActivity and attaches a
 * debouncing listener to the title bar's left view. unbind must come after that and only once; it
 * nulls those fields and detaches the listener.
 */
package com.ixdavio.vip.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds MessageDetailActivity's texts and routes the back click to onClick.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Holds the title-bar view only so unbind can detach its listener; the activity gets no field
   * for it.
   */
  private View backView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field name, if the id is
    // absent or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.messageDetail_titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.messageDetail_contentTv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.messageDetail_timeTv, "field 'timeTv'", TextView.class);
    target.linkTv = Utils.findRequiredViewAsType(source, R.id.messageDetail_linkTv, "field 'linkTv'", TextView.class);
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
    MessageDetailActivity target = this.target;
    // After unbind, target is null, so a repeat call stops here rather than at backView, which is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.linkTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
