/*
 * Shows a settings section header. The constructor inflates the header row and binds its text and
 * icon views, and bind copies both values from a HeaderItem.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.settings.items.HeaderItem;
import ir.obredex.presentation.settings.items.SettingsItem;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    public HeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_header_row, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(SettingsItem item) {
        // The cast throws for any item that is not a header, so the adapter must route only
        // HeaderItem rows here.
        HeaderItem headerItem = (HeaderItem) item;
        tvText.setText(headerItem.getText());
        ivIcon.setImageResource(headerItem.getIconResId());
    }
}
