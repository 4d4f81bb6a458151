/*
 * Maps a ConstraintLayout-rooted layout with a divider and four TextViews onto typed fields. bind
 * looks up the divider, then the texts under the title, subtitle, third and fourth IDs in that
 * order. It stops at the first absent one and throws a NullPointerException naming it, and it
 * builds the binding only when all five are found. inflate creates the tree from the
 * divider-four-text layout resource, optionally adds it to the parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DividerFourTextBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final View divider;

  public final TextView first;

  public final TextView second;

  public final TextView third;

  /**
   * Holds the view found under the fourth ID, the last child checked.
   */
  public final TextView textShowFull;

  private DividerFourTextBinding(ConstraintLayout root, View divider, TextView first,
      TextView second, TextView third, TextView textShowFull) {
    this.root = root;
    this.divider = divider;
    this.first = first;
    this.second = second;
    this.third = third;
    this.textShowFull = textShowFull;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DividerFourTextBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the divider and a text reports the divider.
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The divider, title and subtitle IDs are also looked up by ImageHeaderBinding, so both
      // layouts rely on the same resource IDs for these children.
      id = ResourceIds.title;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ResourceIds.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = ResourceIds.fourth;
      TextView textShowFull = ViewBindings.findChildViewById(rootView, id);
      if (textShowFull == null) {
        break missingId;
      }

      return new DividerFourTextBinding((ConstraintLayout) rootView, divider, first, second, third, textShowFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DividerFourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView is the single place the root joins the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.dividerFourText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
