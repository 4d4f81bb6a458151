/*
 * Finds the radio button, the name and length text views and the play icon in a voice row by id,
 * checking each view's type, and stores them in the holder's fields. unbind nulls all four fields
 * and throws IllegalStateException on a second call.
 */
package ir.obredex.presentation.settings.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;

import ir.obredex.R;

public class VoiceItemEntityViewHolder_ViewBinding implements Unbinder {
  public VoiceItemEntityViewHolder_ViewBinding(VoiceItemEntityViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the row layout must
    // contain all four ids with these types.
    target.rbSelectVoice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_select_voice, "field 'rbSelectVoice'", AppCompatRadioButton.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'tvName'", TextView.class);
    target.tvLengthName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'tvLengthName'", TextView.class);
    target.ivPlayPreview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlayPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceItemEntityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeat unbind is caught by the check above.
    this.target = null;

    target.rbSelectVoice = null;
    target.tvName = null;
    target.tvLengthName = null;
    target.ivPlayPreview = null;
  }

  private VoiceItemEntityViewHolder target;
}
