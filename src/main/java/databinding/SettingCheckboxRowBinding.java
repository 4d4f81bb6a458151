/*
 * Binds the setting_checkbox_row layout to a labelText TextView and a CheckBox. A new instance
 * comes from inflate, which inflates detached, optionally adds the root to a parent and then calls
 * bind. Alternatively, bind can be called directly on an existing root. bind checks labelText
 * first and then checkBox, and throws naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class SettingCheckboxRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CheckBox checkBox;

  private SettingCheckboxRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCheckboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView returns the row itself rather than the parent.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.setting_checkbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCheckboxRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // labelText is resolved before checkBox. If both are missing, only labelText appears in the
      // error.
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a LinearLayout.
      return new SettingCheckboxRowBinding((LinearLayout) rootView, labelText, checkBox);
    }
    // Both lookups break to this line, and id identifies whichever one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
