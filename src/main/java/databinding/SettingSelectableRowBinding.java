/*
 * Holds typed references to the three child views of the selectable settings row, which sit under
 * a LinearLayout root. Either inflate overload builds the layout and hands its root to bind. bind
 * finds each child by ID and passes them to the private constructor, and it also works on a row
 * inflated elsewhere. A binding is returned only when every child was found, so its public fields
 * need no null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class SettingSelectableRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivCheck;

  private SettingSelectableRowBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull ImageView ivIcon, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.ivIcon = ivIcon;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSelectableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSelectableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while inflate
    // still returns the row's own root. The row is attached by hand below, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_selectable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSelectableRowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block at the first child not found, with id still holding that child's
    // ID for the message below.
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that isn't a LinearLayout.
      return new SettingSelectableRowBinding((LinearLayout) rootView, captionText, ivIcon, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
