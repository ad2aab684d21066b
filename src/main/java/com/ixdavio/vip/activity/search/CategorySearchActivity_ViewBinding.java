/*
 * Binds the category search screen's left RecyclerView into the activity and forwards taps on the
 * title bar's left view and on the search bar to the activity's onClick(View), which tells them
 * apart by id. Construction must follow setContentView, and unbind() may be called only once.
 */
package com.ixdavio.vip.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  private View titleBarLeftView;

  /**
   * Held only so that unbind() can clear this view's listener.
   */
  private View searchLinearView;

  @UiThread
  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchActivity_ViewBinding(final CategorySearchActivity target, View source) {
    this.target = target;

    View view;
    // Only the list is injected, and the two clickable views get no activity field.
    target.leftRecyclerview = Utils.findRequiredViewAsType(source, R.id.categorySearch_leftRecyclerId, "field 'leftRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cateSearch_titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.categorySeach_searchLinear, "method 'onClick'");
    searchLinearView = view;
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
    CategorySearchActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecyclerview = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
  }
}
