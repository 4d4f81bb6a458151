/*
 * Row view for one feedback option. create picks a layout from the view type, the constructor
 * finds the title view and loads both fonts once, and bind sets the text, selected state and
 * typeface from an item. A click reports the holder's current adapter position to the listener,
 * and the dialog passes that position on to toggleOption.
 */
package ir.obredex.presentation.routing.feedback;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.BoolRes;
import app.res.LayoutRes;
import app.res.ResourceIds;

class FeedbackOptionViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private Typeface selectedTypeface;
    private Typeface defaultTypeface;

    private FeedbackOptionViewHolder(ViewGroup parent, int layout, FeedbackOptionsAdapter.OnOptionClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        titleView = itemView.findViewById(ResourceIds.optionTitle);
        selectedTypeface = androidx.core.content.res.ResourcesCompat.getFont(itemView.getContext(), BoolRes.selectedFont);
        defaultTypeface = androidx.core.content.res.ResourcesCompat.getFont(itemView.getContext(), BoolRes.defaultFont);
        itemView.setOnClickListener(v -> onItemClick(listener, v));
    }

    private void onItemClick(FeedbackOptionsAdapter.OnOptionClickListener listener, View v) {
        // Reads the position at click time, not bind time, so a shifted or reused row reports its
        // current index.
        listener.onOptionClick(getAdapterPosition());
    }

    static FeedbackOptionViewHolder create(ViewGroup parent, int viewType, FeedbackOptionsAdapter.OnOptionClickListener listener) {
        // View type 1, which the adapter returns when singleChoice is true, uses satisfiedOption.
        // Any other value uses unsatisfiedOption.
        if (viewType == 1) {
            return new FeedbackOptionViewHolder(parent, LayoutRes.satisfiedOption, listener);
        }
        return new FeedbackOptionViewHolder(parent, LayoutRes.unsatisfiedOption, listener);
    }

    void bind(FeedbackOptionItem optionItem) {
        titleView.setText(optionItem.getOption().getTitle());
        // setSelected gives the layout's state-based styling the selection state, and the typeface
        // is switched separately below.
        titleView.setSelected(optionItem.isSelected());
        if (optionItem.isSelected()) {
            titleView.setTypeface(selectedTypeface);
        } else {
            titleView.setTypeface(defaultTypeface);
        }
    }
}
