/*
 * Binds the setting_seekbar_row layout to its label TextView and its SeekBar under a LinearLayout
 * root. inflate builds the row detached, attaches it to a parent when requested, and passes it to
 * bind. bind finds label and then seekBar, and either returns the binding or throws naming the
 * first ID that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class SettingSeekbarRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar seekBar;

  private SettingSeekbarRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.label = label;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSeekbarRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSeekbarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below performs the attachment, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_seekbar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSeekbarRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label is resolved before seekBar. If both are missing, only label is reported.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws a ClassCastException
      // here.
      return new SettingSeekbarRowBinding((LinearLayout) rootView, label, seekBar);
    }
    // Both breaks land here, with id set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
