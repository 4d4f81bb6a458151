/*
 * Binds the setting_radio_row layout, exposing two TextViews, a Material Components MaterialButton
 * and a RadioButton under a LinearLayout root. Both inflate overloads inflate detached, attach to
 * a parent only on request, and then call bind. bind resolves subtitleView, tvDescription,
 * btnAction and radioButton in that order. It builds the binding only when all four are found, and
 * otherwise throws with the first missing ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class SettingRadioRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as MaterialButton, so the view under btnAction must be that class or a subclass of it.
   */
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RadioButton radioButton;

  private SettingRadioRowBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView, @NonNull TextView tvDescription, @NonNull MaterialButton btnAction, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.tvDescription = tvDescription;
    this.btnAction = btnAction;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRadioRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the row. The later addView requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_radio_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRadioRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the shared throw reports the view that actually failed.
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnAction;
      // btnAction is resolved third. If it is missing, radioButton is never looked up.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // All four children are non-null here. The cast requires the root to be a LinearLayout.
      return new SettingRadioRowBinding((LinearLayout) rootView, subtitleView, tvDescription, btnAction, radioButton);
    }
    // Reached only through a break. For example, with subtitleView and tvDescription present but
    // btnAction absent, the message names btnAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
