/*
 * Connects AppendAddressActivity's view fields to views found under a root view, and sends clicks
 * on seven views to the activity's single onClick(View), which tells them apart by id. Every
 * lookup is required, so a missing id or a view of the wrong type stops construction with an
 * exception naming the field or method. The clickable views are also kept in this object's own
 * fields so unbind can remove their listeners. unbind then clears the fifteen activity fields and
 * can run only once.
 */
package com.ixdavio.vip.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class AppendAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already cleared.
   */
  private AppendAddressActivity target;

  /**
   * Kept only so unbind can detach click listeners, including from views that have no matching
   * activity field.
   */
  private View photoCancel01View;
  private View photoCancel02View;
  private View photoRelative01View;
  private View photoRelative02View;
  private View titleBarLeftView;
  private View addressAreaLinearView;
  private View titleBarRightView;

  @UiThread
  public AppendAddressActivity_ViewBinding(AppendAddressActivity target) {
    // Searches from the window's decor view, so the content view must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppendAddressActivity_ViewBinding(final AppendAddressActivity target, View source) {
    this.target = target;

    View view;
    target.photoImg011 = Utils.findRequiredViewAsType(source, R.id.identify_photoImg011Id, "field 'photoImg011'", ImageView.class);
    target.photoImg022 = Utils.findRequiredViewAsType(source, R.id.identify_photoImg022Id, "field 'photoImg022'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.identify_photoCancel01, "field 'photoCancel01' and method 'onClick'");
    target.photoCancel01 = view;
    photoCancel01View = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // from any such listener is still being handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_photoCancel02, "field 'photoCancel02' and method 'onClick'");
    target.photoCancel02 = view;
    photoCancel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.homeView = Utils.findRequiredView(source, R.id.addressAdd_homeID, "field 'homeView'");
    // Area is bound as a TextView, while the name, phone, card and address fields are EditText.
    target.areaEt = Utils.findRequiredViewAsType(source, R.id.addressAdd_areaEt, "field 'areaEt'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.addressAdd_nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.addressAdd_phoneEt, "field 'phoneEt'", EditText.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.addressAdd_cardEt, "field 'cardEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressAdd_addressEt, "field 'addressEt'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.addressAdd_defaultCb, "field 'checkBox'", CheckBox.class);
    target.moRenLinear = Utils.findRequiredViewAsType(source, R.id.addressAdd_morenLinear, "field 'moRenLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.identify_photoRelative01Id, "field 'photoRelative01' and method 'onClick'");
    // The view is found untyped for the listener, then cast to RelativeLayout for the field; a
    // view of another type throws here.
    target.photoRelative01 = Utils.castView(view, R.id.identify_photoRelative01Id, "field 'photoRelative01'", RelativeLayout.class);
    photoRelative01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_photoRelative02Id, "field 'photoRelative02' and method 'onClick'");
    target.photoRelative02 = Utils.castView(view, R.id.identify_photoRelative02Id, "field 'photoRelative02'", RelativeLayout.class);
    photoRelative02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar buttons and the area row have no activity field; they are bound only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressAdd_areaLinear, "method 'onClick'");
    addressAreaLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_rightTvRelativeId, "method 'onClick'");
    titleBarRightView = view;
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
    AppendAddressActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views after unbinding.
    target.photoImg011 = null;
    target.photoImg022 = null;
    target.photoCancel01 = null;
    target.photoCancel02 = null;
    target.iv_all = null;
    target.homeView = null;
    target.areaEt = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.cardEt = null;
    target.addressEt = null;
    target.checkBox = null;
    target.moRenLinear = null;
    target.photoRelative01 = null;
    target.photoRelative02 = null;

    // Each anonymous listener captured target, so clearing them removes the views' hold on the
    // activity.
    photoCancel01View.setOnClickListener(null);
    photoCancel01View = null;
    photoCancel02View.setOnClickListener(null);
    photoCancel02View = null;
    photoRelative01View.setOnClickListener(null);
    photoRelative01View = null;
    photoRelative02View.setOnClickListener(null);
    photoRelative02View = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    addressAreaLinearView.setOnClickListener(null);
    addressAreaLinearView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
