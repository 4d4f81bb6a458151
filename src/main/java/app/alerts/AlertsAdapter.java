/*
 * RecyclerView adapter that shows alert items as caption rows with an optional right-hand icon.
 * New lists arrive through submitAlerts and are diffed by ListAdapter using AlertDiffCallback.
 * Taps on a row or its left image are forwarded to an AlertActionListener, which AlertsViewModel
 * implements. Every row reports a start-aligned divider to the decoration.
 */
package app.alerts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import decoration2.DividerInfoProvider;

import app.ui.binding.TwoImageCaptionBinding;

public class AlertsAdapter extends ListAdapter<AlertItem, AlertsAdapter.AlertViewHolder>
        implements DividerInfoProvider {

    /**
     * Receives row taps; the holder captures the bound item so the listener gets the exact item
     * that was shown.
     */
    interface AlertActionListener {
        void onAlertDismissed(AlertItem item);

        void onAlertClicked(AlertItem item);
    }

    private final AlertActionListener listener;

    public AlertsAdapter(AlertActionListener listener) {
        super(new AlertDiffCallback());
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        AlertItem item = getCurrentList().get(position);
        holder.bind(item, listener);
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TwoImageCaptionBinding binding = TwoImageCaptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlertViewHolder(binding);
    }

    /**
     * Passing a fresh copy means ListAdapter always receives a new list instance, because
     * submitList ignores a list identical to the current one, and later edits to the caller's list
     * cannot change what was diffed.
     */
    public void submitAlerts(List<AlertItem> items) {
        submitList(new ArrayList<>(items));
    }

    static class AlertViewHolder extends RecyclerView.ViewHolder {
        private final TwoImageCaptionBinding binding;

        AlertViewHolder(@NonNull TwoImageCaptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AlertItem item, AlertActionListener listener) {
            binding.caption.setText(item.getMessage());
            // Clearing the image is needed because holders are recycled; without it a row with no
            // icon could keep the icon of a row bound earlier.
            if (item.getIconRes() != null) {
                binding.rightImage.setImageResource(item.getIconRes());
            } else {
                binding.rightImage.setImageDrawable(null);
            }
            // A tap anywhere on the row reports a dismissal, while a tap on the left image reports
            // a click.
            binding.getRoot().setOnClickListener(v -> listener.onAlertDismissed(item));
            binding.leftImage.setOnClickListener(v -> listener.onAlertClicked(item));
        }
    }

    /**
     * Rows are matched by warning type, then compared by message and icon id. Example: old and new
     * both have type VPN and the same text, but icons differ, so the row is kept and rebound; if
     * both icons are null, contents count as the same.
     */
    static class AlertDiffCallback extends DiffUtil.ItemCallback<AlertItem> {
        @Override
        public boolean areContentsTheSame(AlertItem oldItem, @NonNull AlertItem newItem) {
            if (!oldItem.getMessage().equals(newItem.getMessage())) {
                return false;
            }

            if (oldItem.getIconRes() == null && newItem.getIconRes() == null) {
                return true;
            }
            // When only the new icon is null, equals on the old non-null id returns false; when
            // only the old is null, this check returns false.
            return oldItem.getIconRes() != null && oldItem.getIconRes().equals(newItem.getIconRes());
        }

        @Override
        public boolean areItemsTheSame(AlertItem oldItem, @NonNull AlertItem newItem) {
            return oldItem.equals(newItem);
        }
    }



    /**
     * Every row places its divider at the start, whatever its position.
     */
    @Override
    public DividerPosition positionOf(int boundAdapterPosition) {
        return DividerPosition.Start;
    }

    /**
     * The count is taken from the list last applied by the differ.
     */
    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }
}
