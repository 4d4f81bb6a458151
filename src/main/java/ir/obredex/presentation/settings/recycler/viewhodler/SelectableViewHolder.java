/*
 * Renders a settings row with a title, an optional subtitle with an arrow, and an enabled or
 * disabled look. bind casts the item, sets the texts and visibility, and either installs a row
 * listener or removes it and greys the title. Taps reach the item's listener through two paths:
 * the root view's bound handler, and the itemView listener set in enableClick, which also tints
 * the title.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mapbox.core.utils.TextUtils;

import ir.obredex.R;
import ir.obredex.presentation.settings.items.SelectableItem;
import ir.obredex.presentation.settings.items.SettingsItem;

public class SelectableViewHolder extends RecyclerView.ViewHolder {
    private SelectableItem item;
    /**
     * Captured once from the inflated layout, so bind can restore the original title colors after
     * a row was greyed or tinted.
     */
    private final ColorStateList defaultTitleColors;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubTitle;

    @BindView(R.id.iv_arrow)
    View ivArrow;

    public SelectableViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_selectable_row, parent, false));
        ButterKnife.bind(this, this.itemView);
        defaultTitleColors = tvTitle.getTextColors();
    }

    @OnClick(R.id.root)
    void onRootClicked() {
        if (item != null && item.getListener() != null) {
            item.getListener().onSelectableRowClicked(item);
        }
    }

    public void bind(SettingsItem settingsItem) {
        // Throws ClassCastException for anything that is not a SelectableItem.
        this.item = (SelectableItem) settingsItem;
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubtitle());
        // Subtitle and arrow are only shown when a subtitle is present
        tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        ivArrow.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        // Enabled rows always get the default colors back. This undoes a brown_grey tint left by
        // an earlier tap, or the grey75 left by a disabled binding on this reused holder.
        if (item.isEnabled()) {
            tvTitle.setTextColor(defaultTitleColors);
            enableClick(itemView);
        } else {
            disableClick(itemView);
        }
    }

    private void enableClick(View view) {
        view.setOnClickListener(view1 -> onRowClicked(view, view1));
    }

    /**
     * view is the row the listener was set on and is used here only to reach resources; view1 is
     * the clicked view and is ignored. The tint is applied only after the listener runs, and only
     * when a listener exists.
     */
    private void onRowClicked(View view, View view1) {
        if (item != null && item.getListener() != null) {
            item.getListener().onSelectableRowClicked(item);
            tvTitle.setTextColor(view.getResources().getColor(R.color.brown_grey));
        }
    }

    private void disableClick(View view) {
        view.setOnClickListener(null);
        tvTitle.setTextColor(view.getResources().getColor(R.color.grey75));
    }
}
