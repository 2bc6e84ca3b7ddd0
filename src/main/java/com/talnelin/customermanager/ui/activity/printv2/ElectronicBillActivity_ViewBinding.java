/*
 * Attaches the RecyclerView from a layout to ElectronicBillActivity's rv_electronic_bill field and
 * clears that field again on unbind.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class ElectronicBillActivity_ViewBinding implements Unbinder {
  public ElectronicBillActivity target;

  @UiThread
  public ElectronicBillActivity_ViewBinding(ElectronicBillActivity target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks rv_electronic_bill this throws rather than leaving
    // the field null.
    target.rv_electronic_bill = Utils.findRequiredViewAsType(source, R.id.rv_electronic_bill, "field 'rv_electronic_bill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicBillActivity target = this.target;
    // unbind works once per binding; the target reference is cleared first, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_electronic_bill = null;
  }
}
