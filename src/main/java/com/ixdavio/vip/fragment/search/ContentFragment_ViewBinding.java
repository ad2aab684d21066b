/*
 * Binds the fragment's title text and RecyclerView fields from the given view and routes clicks on
 * the "more" view to its onClick through a debounced listener. unbind clears the two fields,
 * removes that listener and may run only once.
 */
package com.ixdavio.vip.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment gets no field for this view.
   */
  private View moreView;

  @UiThread
  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.content_titleId, "field 'titleTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.content_rightRecyclerId, "field 'recyclerview'", RecyclerView.class);
    // Throws with a message naming method 'onClick' if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.content_moreId, "method 'onClick'");
    moreView = view;
    // Drops a repeat tap that arrives before the first has been handled.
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
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerview = null;

    // Without this, the listener's captured target would keep the fragment reachable from the
    // view.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
