/*
 * Shows a list of strings in a RecyclerView, one row per string, and reports the string of a
 * tapped row to the ItemSelectionListener given to the constructor. setItems copies the caller's
 * strings into the adapter's own list and redraws every row. Each ViewHolder keeps the string last
 * bound to it, so a click reports the row's current text rather than the text it showed when it
 * was created.
 */
package app.poi.delete;

import app.res.LayoutRes;
import app.res.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PoiDeleteAdapter extends RecyclerView.Adapter<PoiDeleteAdapter.ViewHolder> {
    /**
     * Owned by the adapter. setItems copies into this list rather than keeping the caller's list,
     * so later changes to that list are not seen until setItems runs again.
     */
    private List<String> items = new ArrayList<>();
    private ItemSelectionListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, listener);
    }

    public PoiDeleteAdapter(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public interface ItemSelectionListener {
        void onItemSelected(String item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private String item;
        private TextView titleView;

        public ViewHolder(ViewGroup parent, ItemSelectionListener itemSelectionListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_delete_cause, parent, false));
            titleView = itemView.findViewById(ResourceIds.tv_title);
            itemView.setOnClickListener(v -> onItemClicked(itemSelectionListener, v));
        }

        private void onItemClicked(ItemSelectionListener itemSelectionListener, View v) {
            itemSelectionListener.onItemSelected(item);
        }

        public void bind(String poi) {
            item = poi;
            titleView.setText(poi);
        }
    }
}
