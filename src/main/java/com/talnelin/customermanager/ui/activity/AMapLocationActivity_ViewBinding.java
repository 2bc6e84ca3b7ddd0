/*
 * Connects an AMapLocationActivity to the views of its layout. The constructor looks up the map,
 * the search label, the search field, the POI list and two buttons in the given root view and
 * stores them in the activity's fields. It also attaches debounced click listeners to the confirm,
 * cancel and no-location views, and all three forward to the activity's single onClick. Those
 * three clickable views are kept here so unbind can detach their listeners. Unbind clears both
 * sets of references and may run only once per binding.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.nim.R;

public class AMapLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  public AMapLocationActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener,
   * including the no-location view, for which the activity has no field of its own.
   */
  public View view2131296494;

  public View view2131296472;

  public View view2131296976;

  @UiThread
  public AMapLocationActivity_ViewBinding(final AMapLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'etSearchKey'", ClearEditText.class);
    target.mRvPoiItemList = Utils.findRequiredViewAsType(source, R.id.rv_poi_item_list, "field 'mRvPoiItemList'", RecyclerView.class);
    // The button is fetched once and then type-checked by castView, so the activity field and the
    // listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_location, "method 'onClick'");
    view2131296976 = view;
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
    AMapLocationActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvSearch = null;
    target.etSearchKey = null;
    target.mRvPoiItemList = null;
    target.btConfirm = null;
    target.btCancel = null;

    // Listeners are removed before the references are dropped so the views stop holding callbacks
    // into the activity.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
