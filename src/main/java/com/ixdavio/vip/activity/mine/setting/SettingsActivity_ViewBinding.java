/*
 * Binds SettingsActivity's version, cache and WeChat-name labels into its fields. It attaches
 * debouncing click listeners to eight views: the title bar's left view and seven setting_ entries
 * (person message, safe, bind, clear cache, about, version, quit). Every listener calls the same
 * onClick(View), so the activity must identify the entry by the view passed in. unbind, which may
 * run only once, nulls the three label fields and strips all eight listeners.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

/**
 * Binds SettingsActivity's three labels and routes its eight click targets to onClick.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Each click source is stored only so unbind can remove its listener; none of them is written
   * into the activity.
   */
  private View titleBarLeftView;

  private View personMsgView;

  private View safeView;

  private View bindView;

  private View clearCacheView;

  private View aboutView;

  private View versionView;

  private View quitTvView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the decor view as root, so the lookups succeed only once the layout holding every
    // setting_ id is in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The three labels must be TextViews; a missing id or another type throws
    // IllegalStateException whose message quotes the field.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.setting_versionTv, "field 'versionTv'", TextView.class);
    target.cleanTv = Utils.findRequiredViewAsType(source, R.id.setting_cleanTv, "field 'cleanTv'", TextView.class);
    target.wxNameTv = Utils.findRequiredViewAsType(source, R.id.setting_wxNameTv, "field 'wxNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Entries are bound with findRequiredView, so removing any of these ids from the layout breaks
    // construction, not just that entry.
    view = Utils.findRequiredView(source, R.id.setting_personMsgId, "method 'onClick'");
    personMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_safeId, "method 'onClick'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bindId, "method 'onClick'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clearCacheId, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_aboutId, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version row and the versionTv label are separate ids: the row takes clicks, and the
    // label is only bound as a field.
    view = Utils.findRequiredView(source, R.id.setting_versionId, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_quitTvId, "method 'onClick'");
    quitTvView = view;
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
    SettingsActivity target = this.target;
    // A repeated unbind throws here, before any view field, already null, is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.cleanTv = null;
    target.wxNameTv = null;

    // Removing all eight listeners drops their references to the activity; a click source added
    // above needs matching lines here.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    personMsgView.setOnClickListener(null);
    personMsgView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    quitTvView.setOnClickListener(null);
    quitTvView = null;
  }
}
