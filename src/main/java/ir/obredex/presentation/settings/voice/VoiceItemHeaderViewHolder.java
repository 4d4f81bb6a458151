/*
 * Displays a header row in the voice list. The constructor inflates the header layout and binds
 * its views, and bind copies the model's title, description and icon into them. It sets no click
 * handling.
 */
package ir.obredex.presentation.settings.voice;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;

class VoiceItemHeaderViewHolder extends BaseViewHolder<VoiceHeaderModel> {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_description)
    TextView tvDescription;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    public VoiceItemHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_voice_header, parent, false));
        ButterKnife.bind(this, itemView);
    }


    @Override
    void bind(VoiceHeaderModel voiceHeaderModel) {
        txtTitle.setText(voiceHeaderModel.getTitle());
        tvDescription.setText(voiceHeaderModel.getDescription());
        // getIcon must return a drawable resource id, because setImageResource takes an id, not a
        // Drawable.
        ivIcon.setImageResource(voiceHeaderModel.getIcon());
    }
}
