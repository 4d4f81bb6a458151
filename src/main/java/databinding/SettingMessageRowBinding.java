/*
 * Binds the setting_message_row layout to two TextViews, tvMessage and secondaryText, under a
 * LinearLayout root. inflate builds the tree detached, adds it to a parent when requested, and
 * hands it to bind. bind locates tvMessage and then secondaryText, returning the binding only when
 * both are present and otherwise throwing with the missing ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class SettingMessageRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView secondaryText;

  private SettingMessageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment is done by the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMessageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvMessage is checked first. A layout lacking both TextViews reports tvMessage.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Both views exist here. The cast requires the layout root to be a LinearLayout.
      return new SettingMessageRowBinding((LinearLayout) rootView, tvMessage, secondaryText);
    }
    // Only the break paths reach this line, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
