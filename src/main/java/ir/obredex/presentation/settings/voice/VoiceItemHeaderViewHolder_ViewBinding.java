/*
 * Looks up the header row's title, description and icon views by id, checking their types, and
 * writes them into the holder. unbind nulls the three fields and clears its own target first, so
 * calling it again throws IllegalStateException.
 */
package ir.obredex.presentation.settings.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

public class VoiceItemHeaderViewHolder_ViewBinding implements Unbinder {
  public VoiceItemHeaderViewHolder_ViewBinding(VoiceItemHeaderViewHolder target, View source) {
    this.target = target;

    // The string argument names the holder field in the exception that is thrown if the view is
    // missing or has the wrong class.
    target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'tvDescription'", TextView.class);
    target.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceItemHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvDescription = null;
    target.ivIcon = null;
  }

  private VoiceItemHeaderViewHolder target;
}
