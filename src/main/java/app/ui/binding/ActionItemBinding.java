/*
 * Holds typed references to the views of the action_item layout so callers can reach them without
 * repeated ID lookups. inflate builds the layout from a LayoutInflater and hands its root to bind.
 * bind looks up nine child views by ID and throws a NullPointerException naming the first ID it
 * cannot find. Every field is set once in the private constructor, so an instance only ever points
 * at the view tree it was bound from, and a returned binding has no null view field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

/** View binding for the action_item layout. */
public final class ActionItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  private final ConstraintLayout root;

  public final TextView titleText;

  public final ImageView icon;

  public final MaterialButton actionButton;

  public final ImageView secondaryIcon;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView detailText;

  public final MaterialButton secondaryButton;

  private ActionItemBinding(ConstraintLayout root, TextView titleText, ImageView icon,
      MaterialButton actionButton, ImageView secondaryIcon, ConstraintLayout contentLayout,
      TextView subtitleText, TextView captionText, TextView detailText,
      MaterialButton secondaryButton) {
    this.root = root;
    this.titleText = titleText;
    this.icon = icon;
    this.actionButton = actionButton;
    this.secondaryIcon = secondaryIcon;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.detailText = detailText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand keeps the inflated
    // layout root as the value handed to bind, never the parent; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutRes.action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionItemBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id holding the ID that came back null; the lookup order decides which ID is reported when
    // several are missing, for example a missing title is reported even if the secondary button is
    // missing too.
    missingId: {
      id = ResourceIds.action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.action_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = ResourceIds.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ResourceIds.action_secondary_icon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }
      id = ResourceIds.action_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.action_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ResourceIds.action_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = ResourceIds.action_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = ResourceIds.action_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the root cast runs after the lookups, so a
      // wrong root type is only detected once every child was found.
      return new ActionItemBinding((ConstraintLayout) rootView, titleText, icon, actionButton,
          secondaryIcon, contentLayout, subtitleText, captionText, detailText, secondaryButton);
    }
    // getResourceName turns the numeric ID into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
