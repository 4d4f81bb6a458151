/*
 * Displays one voice row. bind writes the voice's name and language, a length label and the
 * selected state into the row. Clicks on the row and on the play icon are reported to the
 * ItemListener as adapter positions. The holder keeps no model, so the radio button's checked
 * state is set only through bind.
 */
package ir.obredex.presentation.settings.voice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;

class VoiceItemEntityViewHolder extends BaseViewHolder<VoiceItemModel> {

    private final ItemListener listener;
    @BindView(R.id.rb_select_voice)
    AppCompatRadioButton rbSelectVoice;
    @BindView(R.id.txt_name)
    TextView tvName;
    @BindView(R.id.txt_length)
    TextView tvLengthName;
    @BindView(R.id.iv_play)
    ImageView ivPlayPreview;

    VoiceItemEntityViewHolder(ViewGroup parent, ItemListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_voice, parent, false));
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        // Both click listeners are set once in the constructor and read the position at click
        // time, so they stay correct after recycling or item moves. getAdapterPosition returns
        // NO_POSITION (-1) when the position is unknown, for example while a layout is pending,
        // and the listener receives that value unchanged.
        itemView.setOnClickListener(v -> onItemClicked(listener, v));
        ivPlayPreview.setOnClickListener(v -> onPreviewClicked(listener, v));
    }

    private void onItemClicked(ItemListener listener, View view) {
        listener.onItemClick(getAdapterPosition());
    }

    private void onPreviewClicked(ItemListener listener, View view) {
        listener.onPreviewClick(getAdapterPosition());
    }

    @Override
    void bind(VoiceItemModel voiceItemModel) {
        // A voice named "Voice A" with language "en" is shown as "Voice A | en".
        tvName.setText(String.format("%s | %s", voiceItemModel.getVoice().getName(), voiceItemModel.getVoice().getLanguage()));
        tvLengthName.setText(voiceItemModel.getLengthName());
        rbSelectVoice.setChecked(voiceItemModel.isSelected());
    }

    interface ItemListener {
        void onItemClick(int position);

        void onPreviewClick(int position);
    }
}
