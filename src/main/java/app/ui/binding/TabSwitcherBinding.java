/*
 * Binds the tab switcher row, a LinearLayout root with a TabSwitcher and a label text. inflate
 * expands LayoutRes.tab_switcher_row and then calls bind. bind checks the TabSwitcher before the
 * label, so if both are missing, the tab_switcher id is the one reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.presentation.widgets.TabSwitcher;

public final class TabSwitcherBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TabSwitcher tabSwitcher;

  /**
   * The constructor takes tabSwitcher before label, the reverse of the field order, to match the
   * positional call in bind.
   */
  private TabSwitcherBinding(@NonNull LinearLayout rootView, @NonNull TabSwitcher tabSwitcher,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.tabSwitcher = tabSwitcher;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attaching is asked for, the row is appended as parent's last child.
    View root = inflater.inflate(LayoutRes.tab_switcher_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.tab_switcher;
      TabSwitcher tabSwitcher = (TabSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabSwitcher == null) {
        break missingId;
      }

      // The field is named label but is read from row_title, the id SwitchRowBinding uses for its
      // title.
      id = ResourceIds.row_title;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TabSwitcherBinding((LinearLayout) rootView, tabSwitcher, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
