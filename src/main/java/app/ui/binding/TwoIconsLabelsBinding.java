/*
 * Binds the two_icons_labels layout: a ConstraintLayout root with two icons, a barrier and three
 * text views. inflate builds the tree detached, optionally adds it to parent, and hands the root
 * to bind. bind finds the six children by ID in a fixed order and throws a NullPointerException
 * with the resource name of the first ID that is missing.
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

import app.res.LayoutRes;
import app.res.ResourceIds;

/** View binding for the two_icons_labels layout. */
public final class TwoIconsLabelsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView startIcon;

  public final AppCompatImageView endIcon;

  /**
   * A ConstraintLayout Barrier helper; bind finds it by ID like the other children, so the layout
   * must give it ResourceIds.text_barrier or binding fails.
   */
  public final Barrier barrier;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Filled from ResourceIds.subtitle_text, the same ID constant that AvatarNameBinding uses for
   * its subtitle text.
   */
  public final TextView thirdText;

  private TwoIconsLabelsBinding(ConstraintLayout root, AppCompatImageView startIcon,
      AppCompatImageView endIcon, Barrier barrier, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.root = root;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.barrier = barrier;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TwoIconsLabelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.two_icons_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoIconsLabelsBinding bind(View rootView) {
    int id;
    // id is written before every lookup, so after a break it holds the first missing ID in this
    // order; for example, if only the barrier and third text are absent, ResourceIds.text_barrier
    // is reported.
    missingId: {
      id = ResourceIds.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }
      id = ResourceIds.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }
      id = ResourceIds.text_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = ResourceIds.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = ResourceIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = ResourceIds.subtitle_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      // The ConstraintLayout cast runs only after all six lookups succeeded.
      return new TwoIconsLabelsBinding((ConstraintLayout) rootView, startIcon, endIcon, barrier,
          firstText, secondText, thirdText);
    }
    // Only reached through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
