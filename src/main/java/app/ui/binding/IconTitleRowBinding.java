/*
 * Binds a LinearLayout-rooted row with an ImageView and two TextViews to typed fields. bind finds
 * the icon, the title and the secondary text by ID in that order, stops at the first missing one,
 * and throws a NullPointerException naming its resource. inflate builds the row from the
 * icon-title-row layout resource and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconTitleRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView icon;

  public final TextView title;

  /**
   * Filled from the secondaryText ID, the same ID IconContainerLabelBinding uses for its label.
   */
  public final TextView subtitle;

  private IconTitleRowBinding(LinearLayout root, ImageView icon, TextView title,
      TextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IconTitleRowBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = ResourceIds.rowIcon;
      // The generic lookup takes its type from the target variable, so a view of another type
      // under this ID fails with ClassCastException at the assignment rather than returning null.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.rowTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast happens only after all three children were
      // found.
      return new IconTitleRowBinding((LinearLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IconTitleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it; the view
    // is added before bind checks its children.
    View root = inflater.inflate(LayoutRes.iconTitleRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
