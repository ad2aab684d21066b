/*
 * Binds the two views of a rule row holder. The constructor looks up the name text view and the
 * labels view in the row by id and stores them on the holder. unbind clears both fields and drops
 * the holder, so a second unbind call throws.
 */
package com.ixdavio.vip.adapter.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.R;

public class GooddetailRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GooddetailRulesAdapter.ViewHolder target;

  @UiThread
  public GooddetailRulesAdapter$ViewHolder_ViewBinding(GooddetailRulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_rules_nameTv, "field 'nameTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.item_rules_labels, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GooddetailRulesAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: the null check turns any later call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.labelsView = null;
  }
}
