/*
 * Binds the dual_text_icon_item layout: a FrameLayout root with two text views, two image views
 * and a divider. inflate builds the tree detached, optionally adds it to parent, and hands the
 * root to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/** View binding for the dual_text_icon_item layout. */
public final class DualTextIconBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Filled from the view with ResourceIds.left_icon.
   */
  public final ImageView tasterMediaImage;

  public final ImageView rightIcon;

  /**
   * Typed as plain View, so any view type carrying ResourceIds.dual_divider satisfies bind.
   */
  public final View divider;

  private DualTextIconBinding(FrameLayout root, TextView titleText, TextView subtitleText,
      ImageView tasterMediaImage, ImageView rightIcon, View divider) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tasterMediaImage = tasterMediaImage;
    this.rightIcon = rightIcon;
    this.divider = divider;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DualTextIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, then added by hand only when asked, so bind always receives the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.dual_text_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualTextIconBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view's ID; if both
    // texts are absent, ResourceIds.dual_title is reported because it is checked first.
    missingId: {
      id = ResourceIds.dual_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.dual_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ResourceIds.left_icon;
      ImageView tasterMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (tasterMediaImage == null) {
        break missingId;
      }
      id = ResourceIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = ResourceIds.dual_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only after all five lookups succeeded.
      return new DualTextIconBinding((FrameLayout) rootView, titleText, subtitleText, tasterMediaImage,
          rightIcon, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
