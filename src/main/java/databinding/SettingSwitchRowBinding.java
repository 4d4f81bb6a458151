/*
 * Gives typed access to the switch row: a LinearLayout root holding a SwitchCompat and a title
 * TextView. The inflate overloads create the row and pass it to bind, which resolves both children
 * by ID. Callers therefore get either a complete binding or a NullPointerException naming the
 * missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class SettingSwitchRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView tvTitle;

  private SettingSwitchRowBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switch1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still lets the parent supply layout params and returns the row itself.
    // The row joins the parent only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.setting_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    // switch1 is looked up before tv_title, so if both are absent the error names switch1.
    missingId: {
      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingSwitchRowBinding((LinearLayout) rootView, switch1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
