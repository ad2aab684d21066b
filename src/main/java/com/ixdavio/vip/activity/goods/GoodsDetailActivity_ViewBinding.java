/*
 * Binds the goods-detail screen's views to fields on a GoodsDetailActivity and routes clicks on
 * twelve of them to the activity's single onClick method. The two-argument constructor looks every
 * view up under one root, storing most on the activity and keeping a private reference to each
 * clickable view. unbind reverses this: it clears the activity's view fields, then detaches and
 * drops each stored listener. It must run at most once per binding, after construction, and the
 * layout must already be in place when the constructor runs.
 */
package com.ixdavio.vip.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;
import com.ixdavio.vip.customviews.views.SlideDetailsLayout;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each View field holds a view that was given a click listener, so unbind can remove the
   * listener even after the activity's fields are nulled; the title bar, shopcart, introduce,
   * rules, knows and pull-up views exist only here.
   */
  private View buyTvView;

  private View saleTvView;

  private View sizeChooseLinearView;

  private View activityChooseLinearView;

  private View fabUpView;

  private View titleBarLeftView;

  private View titleBarRightImgView;

  private View shopcartView;

  private View introduceRelaView;

  private View rulesRelaView;

  private View knowsRelaView;

  private View pullUpView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view has to be
    // set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws rather than returning null when the id is absent under source;
    // the quoted text names the field so the exception points at the binding that failed.
    target.homeView = Utils.findRequiredView(source, R.id.goodDetail_homeID, "field 'homeView'");
    // findRequiredViewAsType also checks the found view's class, throwing if, for example,
    // goodDetail_bannerId is not a Banner.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.goodDetail_bannerId, "field 'bannerLayout'", Banner.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_introduceTvId, "field 'introduceTv'", TextView.class);
    target.intruduceDivide = Utils.findRequiredViewAsType(source, R.id.goodDetail_introduceDivedeId, "field 'intruduceDivide'", TextView.class);
    target.rulesTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_rulesTvId, "field 'rulesTv'", TextView.class);
    target.rulesDivide = Utils.findRequiredViewAsType(source, R.id.goodDetail_rulesDivideId, "field 'rulesDivide'", TextView.class);
    target.knowTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_knowsTvId, "field 'knowTv'", TextView.class);
    target.knowDivide = Utils.findRequiredViewAsType(source, R.id.goodDetail_knowsDivideId, "field 'knowDivide'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, then kept in a private field for unbind; the description mentions both uses so
    // either failure is reported clearly.
    view = Utils.findRequiredView(source, R.id.goodDetail_buyTv, "field 'buyTv' and method 'onClick'");
    target.buyTv = Utils.castView(view, R.id.goodDetail_buyTv, "field 'buyTv'", TextView.class);
    buyTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; the
    // anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, passing the clicked view, so onClick has
        // to tell the twelve views apart, for instance by their id.
        target.onClick(p0);
      }
    });
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_goodNameTv, "field 'goodNameTv'", TextView.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_goodPriceTv, "field 'goodPriceTv'", TextView.class);
    target.marketMoneyTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_marketMoneyTv, "field 'marketMoneyTv'", TextView.class);
    target.fahuoTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_fahuoAddressTv, "field 'fahuoTv'", TextView.class);
    target.shouhuoTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_shouAddressTv, "field 'shouhuoTv'", TextView.class);
    target.limitNumTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_limitNumTv, "field 'limitNumTv'", TextView.class);
    target.activityTypeTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_activityTypeTv, "field 'activityTypeTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_activityNameTv, "field 'activityNameTv'", TextView.class);
    target.materialNumTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_totalMaterialTv, "field 'materialNumTv'", TextView.class);
    target.materialNameTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_materialNameTv, "field 'materialNameTv'", TextView.class);
    target.noMaterial = Utils.findRequiredViewAsType(source, R.id.goodDetail_noMaterialTv, "field 'noMaterial'", TextView.class);
    target.materialLinar = Utils.findRequiredViewAsType(source, R.id.goodDetail_materialLinear, "field 'materialLinar'", LinearLayout.class);
    target.chinaImg = Utils.findRequiredViewAsType(source, R.id.goodDetail_chinaImg, "field 'chinaImg'", ImageView.class);
    target.chinaTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_chinaNameTv, "field 'chinaTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_timeTv, "field 'timeTv'", TextView.class);
    target.timeLimitLinear = Utils.findRequiredView(source, R.id.goodDetail_timeLimitLinear, "field 'timeLimitLinear'");
    view = Utils.findRequiredView(source, R.id.goodDetail_saleTv, "field 'saleTv' and method 'onClick'");
    target.saleTv = Utils.castView(view, R.id.goodDetail_saleTv, "field 'saleTv'", TextView.class);
    saleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_sizeChooseLinear, "field 'sizeLinear' and method 'onClick'");
    target.sizeLinear = Utils.castView(view, R.id.goodDetail_sizeChooseLinear, "field 'sizeLinear'", LinearLayout.class);
    sizeChooseLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_activityChooseLinear, "field 'activityLinear' and method 'onClick'");
    // Stored without castView, so no type check runs and the field receives the plain View.
    target.activityLinear = view;
    activityChooseLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time parent is looked up by the generic id parent, not a goodDetail_ id, so renaming
    // that id in the layout breaks this lookup.
    target.timeParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'timeParent'", LinearLayout.class);
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.goodDetail_cartNumTv, "field 'cartNumTv'", TextView.class);
    target.shippingPlaceView = Utils.findRequiredView(source, R.id.goodDetail_shippingPlaceLinear, "field 'shippingPlaceView'");
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.goodDetail_slideDetailsLayout, "field 'slideDetailsLayout'", SlideDetailsLayout.class);
    view = Utils.findRequiredView(source, R.id.goodDetail_fab_up, "field 'fabUp' and method 'onClick'");
    target.fabUp = Utils.castView(view, R.id.goodDetail_fab_up, "field 'fabUp'", FloatingActionButton.class);
    fabUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goodDetail_scrollView, "field 'scrollView'", ScrollView.class);
    // From here down to the pull-up view, the views are found only for their click handler; the
    // activity gets no field for them, and the private field is the sole reference.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_rightImgRelativeId, "method 'onClick'");
    titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_shopcartId, "method 'onClick'");
    shopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_introduceRelaId, "method 'onClick'");
    introduceRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_rulesRelaId, "method 'onClick'");
    rulesRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_knowsRelaId, "method 'onClick'");
    knowsRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodDetail_pullUp, "method 'onClick'");
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three material images become one list in argument order, so index 0 is Img01 and index 2
    // is Img03; each lookup shares the description "field 'imgs'", so a failure message does not
    // say which of the three was missing.
    target.imgs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.goodDetail_materialImg01Tv, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.goodDetail_materialImg02Tv, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.goodDetail_materialImg03Tv, "field 'imgs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method still reaches
    // the activity while this binding already records itself as unbound.
    GoodsDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing already-cleared fields and
    // hitting null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the activity, so the activity holds no views
    // after unbinding; a new binding field added to the constructor needs a matching line here.
    target.homeView = null;
    target.bannerLayout = null;
    target.introduceTv = null;
    target.intruduceDivide = null;
    target.rulesTv = null;
    target.rulesDivide = null;
    target.knowTv = null;
    target.knowDivide = null;
    target.buyTv = null;
    target.goodNameTv = null;
    target.goodPriceTv = null;
    target.marketMoneyTv = null;
    target.fahuoTv = null;
    target.shouhuoTv = null;
    target.limitNumTv = null;
    target.activityTypeTv = null;
    target.activityNameTv = null;
    target.materialNumTv = null;
    target.materialNameTv = null;
    target.noMaterial = null;
    target.materialLinar = null;
    target.chinaImg = null;
    target.chinaTv = null;
    target.timeTv = null;
    target.timeLimitLinear = null;
    target.saleTv = null;
    target.sizeLinear = null;
    target.activityLinear = null;
    target.timeParent = null;
    target.cartNumTv = null;
    target.shippingPlaceView = null;
    target.slideDetailsLayout = null;
    target.fabUp = null;
    target.scrollView = null;
    target.imgs = null;

    // Listeners are detached before dropping each reference, because every listener captures the
    // activity and a view that outlives this binding would otherwise keep the activity reachable.
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    saleTvView.setOnClickListener(null);
    saleTvView = null;
    sizeChooseLinearView.setOnClickListener(null);
    sizeChooseLinearView = null;
    activityChooseLinearView.setOnClickListener(null);
    activityChooseLinearView = null;
    fabUpView.setOnClickListener(null);
    fabUpView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    introduceRelaView.setOnClickListener(null);
    introduceRelaView = null;
    rulesRelaView.setOnClickListener(null);
    rulesRelaView = null;
    knowsRelaView.setOnClickListener(null);
    knowsRelaView = null;
    // The pull-up view is the last of the twelve stored click views; each one is cleared in the
    // same order it was bound.
    pullUpView.setOnClickListener(null);
    pullUpView = null;
  }
}
