/*
 * Holds typed references to the seven child views of a card whose root is a ConstraintLayout, so
 * callers reach them as fields instead of repeated lookups. inflate builds the view tree from the
 * card layout resource and hands it to bind. bind finds each child by ID in a fixed order and
 * constructs the binding only when every one is present. A missing child stops the lookup at that
 * point and surfaces as a NullPointerException naming its ID, and getRoot returns the root the
 * binding was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonCaptionCardBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  private final ConstraintLayout root;

  public final MaterialButton button;

  public final View divider;

  public final AppCompatImageView image;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it under the
   * root like the other children.
   */
  public final Barrier barrier;

  public final TextView title;

  public final TextView subtitle;

  public final TextView caption;

  private ButtonCaptionCardBinding(ConstraintLayout root, MaterialButton button, View divider,
      AppCompatImageView image, Barrier barrier, TextView title, TextView subtitle,
      TextView caption) {
    this.root = root;
    this.button = button;
    this.divider = divider;
    this.image = image;
    this.barrier = barrier;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ButtonCaptionCardBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID whose lookup returned
    // null; e.g. if the divider is absent, id is cardDivider and the button was already found.
    missingId: {
      id = ResourceIds.cardButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.cardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.cardImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.cardBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.cardTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.cardCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all seven children were found.
      return new ButtonCaptionCardBinding((ConstraintLayout) rootView, button, divider, image, barrier, title, subtitle, caption);
    }
    // getResourceName turns the numeric ID into its resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonCaptionCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, while attaching is
    // left to the branch below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.buttonCaptionCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported with the view already added to
    // the parent.
    return bind(root);
  }
}
