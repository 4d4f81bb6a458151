/*
 * Shows one tab-switcher settings row in a RecyclerView. The constructor inflates the row, binds
 * its title and switcher views, and sends every tab change from the switcher to the listener of
 * the item that was last bound. Because bind swaps in a new item, a recycled holder reports
 * changes against its current item. Changes that happen before the first bind are dropped.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.settings.items.SettingsItem;
import ir.obredex.presentation.settings.items.TabSwitcherItem;
import ir.obredex.presentation.widgets.TabSwitcher;

import java.util.Arrays;

public class TabSwitcherViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tabSwitcher)
    TabSwitcher tabSwitcher;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TabSwitcherItem item;

    public TabSwitcherViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_tab_switcher_row, parent, false));
        ButterKnife.bind(this, itemView);
        // The listener is registered once per holder. notifyStateChange reads the item field at
        // the moment of each change, so it follows later rebinds.
        tabSwitcher.setListener(this::notifyStateChange);
    }

    private void notifyStateChange(int index) {
        if (item != null && item.getListener() != null)
            item.getListener().onTabSwitcherStateChange(item, index);
    }

    public void bind(SettingsItem settingsItem) {
        // The cast throws ClassCastException if this holder is given any SettingsItem that is not
        // a TabSwitcherItem.
        this.item = (TabSwitcherItem) settingsItem;
        tvTitle.setText(item.getTitle());
        tabSwitcher.setItems(Arrays.asList(item.getItems()));
        tabSwitcher.selectTab(item.getSelectedIndex(), false);
    }

}
