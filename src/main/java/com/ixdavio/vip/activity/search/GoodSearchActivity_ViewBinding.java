/*
 * Binds the goods search screen: the input field, the history labels and lists, the result list
 * inside its swipe-to-refresh wrapper, the empty-result text and the containers the activity
 * switches between. It also wires six tappable views whose taps all reach the activity's
 * onClick(View). Three of those views (the clear icon and the title bar's left and right views)
 * are also injected as activity fields, so the binding keeps its own references to them for
 * removing listeners. The constructor has to run after the layout is inflated, and unbind() clears
 * the activity's fields before the listeners and can run only once.
 */
package com.ixdavio.vip.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.R;

public class GoodSearchActivity_ViewBinding implements Unbinder {
  private GoodSearchActivity target;

  /**
   * The binding's own copies of the clickable views; unbind() nulls the activity's fields first,
   * so it cannot rely on those fields to detach listeners.
   */
  private View titleBarLeftView;

  private View searchLinearView;

  private View clearImgView;

  private View titleBarRightView;

  private View refreshRelativeView;

  private View deleteRelativeView;

  @UiThread
  public GoodSearchActivity_ViewBinding(GoodSearchActivity target) {
    // Looks the ids up under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSearchActivity_ViewBinding(final GoodSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.goodSearch_editText, "field 'editText'", EditText.class);
    // One lookup serves both the clearImg field and the click listener, which is why the
    // description names both; castView then checks that the view is an ImageView and throws
    // IllegalStateException if it is not.
    view = Utils.findRequiredView(source, R.id.goodSearch_clearImg, "field 'clearImg' and method 'onClick'");
    target.clearImg = Utils.castView(view, R.id.goodSearch_clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTextTv = Utils.findRequiredViewAsType(source, R.id.goodSearch_editText02, "field 'searchTextTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.goodSearch_labels, "field 'labelsView'", LabelsView.class);
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodSearch_searchRecyclerview, "field 'searchRecyclerview'", RecyclerView.class);
    target.resultRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodSearch_resultRecyclerview, "field 'resultRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.goodSearch_swipeRefreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.resultNoTv = Utils.findRequiredViewAsType(source, R.id.goodSearch_resultNoTv, "field 'resultNoTv'", TextView.class);
    // These containers are bound as plain View, so no type check is made for them.
    target.historyBlack = Utils.findRequiredView(source, R.id.goodSearch_historyBlack, "field 'historyBlack'");
    target.homeView = Utils.findRequiredView(source, R.id.goodSearch_homeID, "field 'homeView'");
    view = Utils.findRequiredView(source, R.id.goodSearch_titleBar_leftId, "field 'titleBarLeftView' and method 'onClick'");
    // Stored twice: on the activity for its own use, and on the binding so unbind() can still
    // reach it after clearing the activity's field.
    target.titleBarLeftView = view;
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodSearch_rightTvRelativeId, "field 'titleBarRightView' and method 'onClick'");
    target.titleBarRightView = view;
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotHistoryView = Utils.findRequiredView(source, R.id.goodSearch_hotLinear, "field 'hotHistoryView'");
    target.searchLayout = Utils.findRequiredView(source, R.id.goodSearch_layoutId, "field 'searchLayout'");
    target.resultLayout = Utils.findRequiredView(source, R.id.goodSearchResult_layoutId, "field 'resultLayout'");
    // The search bar, the refresh area and the delete area are click targets only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.goodSearch_searchLinear, "method 'onClick'");
    searchLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodSearch_refreshRelative, "method 'onClick'");
    refreshRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodSearch_deleteRelative, "method 'onClick'");
    deleteRelativeView = view;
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
    GoodSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every injected field lets the views be collected even while the activity object
    // lives on.
    target.editText = null;
    target.clearImg = null;
    target.searchTextTv = null;
    target.labelsView = null;
    target.searchRecyclerview = null;
    target.resultRecyclerview = null;
    target.refreshLayout = null;
    target.resultNoTv = null;
    target.historyBlack = null;
    target.homeView = null;
    target.titleBarLeftView = null;
    target.titleBarRightView = null;
    target.hotHistoryView = null;
    target.searchLayout = null;
    target.resultLayout = null;

    // Each listener holds the activity through its captured target, so detaching the listeners
    // removes that reference from the view tree.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
    refreshRelativeView.setOnClickListener(null);
    refreshRelativeView = null;
    deleteRelativeView.setOnClickListener(null);
    deleteRelativeView = null;
  }
}
