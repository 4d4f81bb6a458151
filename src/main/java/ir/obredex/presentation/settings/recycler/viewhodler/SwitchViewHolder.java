/*
 * Renders a settings row with a title and a switch and reports toggles to the item's listener. The
 * holder is the switch's own change listener, so a root tap flips the switch and reaches
 * onCheckedChanged the same way a direct toggle does. bind restores the item's checked state
 * without reporting it.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.obredex.R;
import ir.obredex.presentation.settings.items.SettingsItem;
import ir.obredex.presentation.settings.items.SwitchItem;

public class SwitchViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
    private SwitchItem item;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch1)
    SwitchCompat mySwitch;

    public SwitchViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_switch_row, parent, false));
        ButterKnife.bind(this, itemView);
        mySwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Does not call the listener directly; setChecked raises onCheckedChanged, so each tap is
     * reported once.
     */
    @OnClick(R.id.root)
    void onRootClicked() {
        mySwitch.setChecked(!mySwitch.isChecked());
    }

    public void bind(SettingsItem settingsItem) {
        this.item = (SwitchItem) settingsItem;

        // Detach the listener so restoring the state does not report a change
        mySwitch.setOnCheckedChangeListener(null);
        mySwitch.setChecked(item.isChecked());
        mySwitch.setOnCheckedChangeListener(this);

        tvTitle.setText(item.getTitle());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the first bind item is null, so a change at that point is not reported; items
        // without a listener ignore changes.
        if (item != null && item.getListener() != null) {
            item.getListener().onSwitchStateChanged(item, isChecked);
        }
    }
}
