/*
 * Backs the marker picker list. It holds a mutable list of MarkerItem, builds one row per item
 * showing its name and icon, and reports a tapped row to the listener passed in by the owner.
 * setMarkers replaces the contents in place and redraws every row. Row holders are inner classes,
 * so their click handler can read the adapter's current list and listener.
 */
package ir.obredex.presentation.settings.marker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.util.MarkerItem;

import java.util.List;

public class SelectMarkerListAdapter extends RecyclerView.Adapter<SelectMarkerListAdapter.MarkerViewHolder> {
    private final OnMarkerSelectedListener listener;
    /**
     * The adapter keeps the list given to the constructor rather than a copy, and setMarkers
     * clears and refills that same object, so it must be mutable.
     */
    private List<MarkerItem> markers;

    SelectMarkerListAdapter(List<MarkerItem> markers, OnMarkerSelectedListener listener) {
        this.markers = markers;
        this.listener = listener;
    }

    /**
     * Refills rather than reassigns, so markers stays the same list object. notifyDataSetChanged
     * rebinds every row because no per-item change is computed. An empty input leaves zero rows.
     */
    void setMarkers(List<MarkerItem> markers) {
        this.markers.clear();
        this.markers.addAll(markers);
        notifyDataSetChanged();
    }

    @Override
    public MarkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarkerViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MarkerViewHolder holder, int position) {
        holder.bind(markers.get(position));
    }

    @Override
    public int getItemCount() {
        return markers.size();
    }

    interface OnMarkerSelectedListener {
        void onMarkerSelected(MarkerItem markerItem);
    }

    class MarkerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_marker)
        ImageView ivMarker;
        @BindView(R.id.txt_name)
        TextView tvName;

        MarkerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_marker, parent, false));
            ButterKnife.bind(this, this.itemView);
        }

        void bind(MarkerItem markerItem) {
            tvName.setText(markerItem.getName());
            ivMarker.setImageResource(markerItem.getIconResId());
            // The listener is set again on each bind and reads the position at tap time instead of
            // capturing markerItem, so a recycled row reports whichever item it currently shows.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            listener.onMarkerSelected(markers.get(getAdapterPosition()));
        }
    }
}
