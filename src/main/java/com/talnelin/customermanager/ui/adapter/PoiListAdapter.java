/*
 * Shows map POI search results from the AMap services SDK and tracks a single selected POI. A row
 * tap stores that POI in selectedPoi and passes it to the optional PoiSelectListener. It then
 * calls notifyDataSetChanged, so every visible row rebinds and the check mark moves to the new
 * selection. Whether a row shows the mark depends on whether its POI id equals the selected one.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.talnelin.nim.R;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class PoiListAdapter extends MyRecyclerViewAdapter<PoiItem> {

    /**
     * The selection is held by the adapter, not the holder, so it survives recycling and
     * scrolling; null means nothing is selected yet.
     */
    public PoiItem selectedPoi;
    public PoiSelectListener listener;

    public PoiListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiViewHolder();
    }

    public PoiItem getSelectedPoi() {
        return selectedPoi;
    }

    public void setSelectedPoi(PoiItem selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    public void setListener(PoiSelectListener listener) {
        this.listener = listener;
    }

    public void setList(List<PoiItem> list) {
        setData(list);
    }

    public final class PoiViewHolder extends ViewHolder {

        public final TextView titleText;
        public final TextView distanceText;
        public final TextView snippetText;
        public final ImageView selectedMark;

        public PoiViewHolder() {
            super(R.layout.adapter_item_address_search_result);
            titleText = findViewById(R.id.tv_search_address_result_title);
            distanceText = findViewById(R.id.tv_search_address_result_distance);
            snippetText = findViewById(R.id.tv_search_address_result_address);
            selectedMark = findViewById(R.id.iv_selected);
        }

        @Override
        public void onBindView(int position) {

            PoiItem poi = getItem(position);
            // With no selection, or a selection whose id is empty, this block is skipped and the
            // mark keeps whatever visibility the layout or an earlier bind left.
            if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getPoiId())) {
                // Show the mark only on the currently selected POI
                if (poi.getPoiId().equals(selectedPoi.getPoiId())) {
                    selectedMark.setVisibility(View.VISIBLE);
                } else {
                    selectedMark.setVisibility(View.GONE);
                }
            }

            // The distance view is hidden, so the text set below (the distance plus 米, meters, so
            // 120 becomes "120米") stays off screen.
            distanceText.setVisibility(View.GONE);
            titleText.setText(poi.getTitle());
            distanceText.setText(poi.getDistance() + "米");
            snippetText.setText(poi.getSnippet());

            getItemView().setOnClickListener(view -> {

                // The selection is stored before the listener runs, so the value passed through
                // getSelectedPoi is already the new one. The full refresh comes last so the
                // previous row's mark gets cleared.
                setSelectedPoi(poi);
                if (PoiListAdapter.this.listener != null) {
                    listener.onPoiSelected(getSelectedPoi());
                }
                PoiListAdapter.this.notifyDataSetChanged();
            });
        }
    }


    /**
     * Implemented by the screen that reacts to a picked POI. It is called on every row tap, even
     * when the same POI is tapped again.
     */
    public interface PoiSelectListener {
        void onPoiSelected(PoiItem poiItem);
    }
}
