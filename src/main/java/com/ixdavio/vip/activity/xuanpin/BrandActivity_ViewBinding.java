/*
 * Wires BrandActivity to its layout. The constructor looks up the four bound views into the
 * activity's fields and routes both title-bar clicks to its onClick, and unbind reverses all of
 * this. The two clicked views are kept here only so that unbind can detach their listeners.
 */
package com.ixdavio.vip.activity.xuanpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavio.vip.R;

public class BrandActivity_ViewBinding implements Unbinder {
    private BrandActivity target;

    private View titleBarLeftView;

    private View titleBarRightImgView;

    @UiThread
    public BrandActivity_ViewBinding(BrandActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandActivity_ViewBinding(final BrandActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or of the wrong type; the quoted text names the
        // field in that message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.brand_recyclerviewId, "field 'recyclerview'", RecyclerView.class);
        target.brandHome = Utils.findRequiredView(source, R.id.brand_home_ID, "field 'brandHome'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.blackView = Utils.findRequiredView(source, R.id.brand_blackId, "field 'blackView'");
        view = Utils.findRequiredView(source, R.id.titleBar_leftId, "method 'onClick'");
        titleBarLeftView = view;
        // Both listeners call the same onClick, which tells the buttons apart by id; the
        // debouncing base drops rapid repeat taps.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.brandHome = null;
        target.refreshLayout = null;
        target.blackView = null;

        // Detaching the listeners drops their reference to the activity.
        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;
        titleBarRightImgView.setOnClickListener(null);
        titleBarRightImgView = null;
    }
}
