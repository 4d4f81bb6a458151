/*
 * Binds the settings row that pairs a title TextView with the app's TabSwitcher widget under a
 * LinearLayout root. inflate builds the view tree, and bind finds both children by ID and hands
 * them to the private constructor. A missing child ends in a NullPointerException carrying its
 * resource name.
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
import ir.obredex.presentation.widgets.TabSwitcher;

public final class SettingsTabSwitcherRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TabSwitcher tabSwitcher;

  private SettingsTabSwitcherRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TabSwitcher tabSwitcher) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tabSwitcher = tabSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabSwitcherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabSwitcherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the row's root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.settings_tab_switcher_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabSwitcherRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tabSwitcher;
      // The generic lookup is assigned to a TabSwitcher, so a view with this ID but another type
      // fails here with ClassCastException instead of at first use.
      TabSwitcher tabSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitcher == null) {
        break missingId;
      }

      return new SettingsTabSwitcherRowBinding((LinearLayout) rootView, tvTitle, tabSwitcher);
    }
    // Reached only through a break above; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
