/*
 * Wraps the switch row layout, a LinearLayout root holding an icon, a SwitchCompat toggle and a
 * title text. inflate expands LayoutRes.switch_row detached, optionally appends it to parent and
 * passes the root to bind. bind looks up the three views in order and throws naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SwitchRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Only the switch widget is bound; this class attaches no checked-state listener.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView title;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggleSwitch = toggleSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the row's own root even when a parent is given.
    View root = inflater.inflate(LayoutRes.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.switch_row_icon;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.switch_row_toggle;
      SwitchCompat toggleSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The title uses the shared id row_title rather than a switch_row_ id, the same id
      // TabSwitcherBinding reads for its label, so both layouts carry a text found by the same
      // lookup.
      id = ResourceIds.row_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SwitchRowBinding((LinearLayout) rootView, icon, toggleSwitch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
