/*
 * Renders a settings row holding a single title that acts as a button when its item is enabled.
 * bind casts the generic SettingsItem and picks the text color. It then either gives the title a
 * click listener plus the theme's selectable background, or removes both. A tap forwards the
 * stored item to that item's own click listener.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.settings.items.ClickableTextItem;
import ir.obredex.presentation.settings.items.SettingsItem;

public class ClickableTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced on each bind and read at tap time, so a click reports the item currently shown.
     */
    ClickableTextItem item;

    @BindColor(R.color.grey75)
    int disabledColor;

    @BindColor(R.color.green)
    int defaultEnabledColor;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ClickableTextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_clickable_text_row, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(SettingsItem item) {
        // Throws ClassCastException for any other SettingsItem subtype, so the adapter must pair
        // this holder only with ClickableTextItem rows.
        this.item = (ClickableTextItem) item;
        tvTitle.setText(this.item.getTitle());
        // A color of 0 means the item uses the default enabled color
        int textColor = this.item.getTextColor() == 0 ? defaultEnabledColor : this.item.getTextColor();
        // Example: a disabled item shows grey75 whether its textColor is 0 or a custom color,
        // while an enabled item with textColor 0 shows green.
        int color = this.item.isEnabled() ? textColor : disabledColor;
        tvTitle.setTextColor(color);
        // Both branches are needed because holders are reused: a row first bound as enabled would
        // otherwise keep its listener and background when rebound to a disabled item.
        if (this.item.isEnabled()) {
            applyClickableStyle(tvTitle);
        } else {
            clearClickableStyle(tvTitle);
        }
    }

    private void applyClickableStyle(View view) {
        view.setOnClickListener(this::onRowClicked);

        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs);
        // If the theme lacks the attribute, the id is 0, and setBackgroundResource(0) removes the
        // background.
        int backgroundResource = typedArray.getResourceId(0, 0);
        view.setBackgroundResource(backgroundResource);
        typedArray.recycle();
    }

    private void onRowClicked(View view) {
        // The null checks let an enabled item without a click listener do nothing on tap.
        if (item != null && item.getClickListener() != null) {
            item.getClickListener().onClick(item);
        }
    }

    private void clearClickableStyle(View view) {
        view.setOnClickListener(null);
        view.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
}
