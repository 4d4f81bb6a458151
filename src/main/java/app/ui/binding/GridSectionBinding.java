/*
 * Binds grid_section: a LinearLayout root with a selectable grid group and a title text. inflate
 * builds the tree and passes its root to bind, which finds both children by ID and throws a
 * NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.view.SelectableGridGroup;

/** View binding for the grid_section layout. */
public final class GridSectionBinding implements ViewBinding {
  private final LinearLayout root;

  public final SelectableGridGroup gridGroup;

  public final TextView titleText;

  private GridSectionBinding(LinearLayout root, SelectableGridGroup gridGroup, TextView titleText) {
    this.root = root;
    this.gridGroup = gridGroup;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static GridSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so bind sees the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.grid_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridSectionBinding bind(View rootView) {
    int id;
    // The grid group is looked up before the title, so if both are absent the message names
    // ResourceIds.grid_group.
    missingId: {
      id = ResourceIds.grid_group;
      SelectableGridGroup gridGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridGroup == null) {
        break missingId;
      }
      id = ResourceIds.grid_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new GridSectionBinding((LinearLayout) rootView, gridGroup, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
