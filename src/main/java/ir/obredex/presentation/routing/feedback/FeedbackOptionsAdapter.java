/*
 * RecyclerView adapter for the feedback options. updateItems diffs the current list against a new
 * one and sends fine-grained change notifications, so toggling one option rebinds only that row.
 * It keeps its own list, refilled from each options emission. Every row uses a single view type
 * chosen by the singleChoice flag.
 */
package ir.obredex.presentation.routing.feedback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackOptionsAdapter extends RecyclerView.Adapter<FeedbackOptionViewHolder> {
    /**
     * The adapter's own list. Its contents are replaced on each update, and it is never the view
     * model's list object.
     */
    private List<FeedbackOptionItem> items = new ArrayList<>();
    private FeedbackOptionsAdapter.OnOptionClickListener listener;

    private final boolean singleChoice;

    public FeedbackOptionsAdapter(boolean singleChoice, FeedbackOptionsAdapter.OnOptionClickListener listener) {
        this.listener = listener;
        this.singleChoice = singleChoice;
    }

    @Override
    public void onBindViewHolder(FeedbackOptionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public FeedbackOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FeedbackOptionViewHolder.create(parent, viewType, listener);
    }

    public void updateItems(List<FeedbackOptionItem> options) {
        // The diff is computed before items is overwritten, because the callbacks read the old
        // items. Move detection is off, so reordered items appear as removals and inserts. For
        // example, after toggling the third of three options, all rows match by option and only
        // index 2 differs in content, so one change is dispatched for position 2.
        DiffUtil.DiffResult result =
                DiffUtil.calculateDiff(
                        new DiffUtil.Callback() {
                            @Override
                            public int getOldListSize() {
                                return items.size();
                            }

                            @Override
                            public int getNewListSize() {
                                return options.size();
                            }

                            @Override
                            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                                // Identity uses FeedbackOptionItem.equals, which compares only the
                                // option.
                                return items.get(oldItemPosition).equals(options.get(newItemPosition));
                            }

                            @Override
                            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                                return items.get(oldItemPosition).equals(options.get(newItemPosition)) &&
                                        items.get(oldItemPosition).isSelected() == options.get(newItemPosition).isSelected();
                            }
                        },
                        false);
        this.items.clear();
        this.items.addAll(options);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type: 1 when singleChoice is true, otherwise 2.
        return singleChoice ? 1 : 2;
    }

    interface OnOptionClickListener {
        void onOptionClick(int position);
    }
}
