/*
 * A concrete holder with no added fields, needed because RecyclerView.ViewHolder is abstract.
 */
package com.ixdavio.vip.adapter.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表item的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
