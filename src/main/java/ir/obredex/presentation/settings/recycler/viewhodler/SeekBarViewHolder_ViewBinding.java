/*
 * Fills the seekBar and tvTitle fields of a SeekBarViewHolder from its row view by id and type,
 * and clears both on unbind. A second unbind throws.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public final class SeekBarViewHolder_ViewBinding implements Unbinder {
  private SeekBarViewHolder target;

  public SeekBarViewHolder_ViewBinding(SeekBarViewHolder target, View source) {
    this.target = target;

    // The seekBar id is looked up and cast to SeekBar; a missing view or another widget type fails
    // here with a message naming the field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvTitle = null;
  }
}
