/*
 * Inflates or wraps a layout with a ConstraintLayout root holding a shaped image, a plain view and
 * four text views, and exposes them as typed fields. inflate creates the tree and hands it to
 * bind, which resolves six children in order. bind throws a NullPointerException naming the first
 * child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.R;

public final class ShapeImageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView contributeImage;

  /**
   * Typed as plain View, so any class of view at shape_details_divider passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  /**
   * Found under shape_details_footer.
   */
  @NonNull
  public final TextView textShowFull;

  private ShapeImageDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView contributeImage, @NonNull View dividerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull TextView textShowFull) {
    this.root = root;
    this.contributeImage = contributeImage;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.textShowFull = textShowFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShapeImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only gives the root fitting layout params. Attaching happens
    // below, and only if attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.s_modal_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID under check. If the avatar resolves but shape_details_divider does not, the
    // break leaves id at the divider and the message names it. The four text views are then never
    // searched.
    int id;
    missingId: {
      id = R.id.shape_details_avatar;
      ShapeableImageView contributeImage = ViewBindings.findChildViewById(rootView, id);
      if (contributeImage == null) {
        break missingId;
      }

      id = R.id.shape_details_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.shape_details_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.shape_details_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.shape_details_detail;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.shape_details_footer;
      TextView textShowFull = ViewBindings.findChildViewById(rootView, id);
      if (textShowFull == null) {
        break missingId;
      }

      // The holder is built only after all six lookups succeed. The root cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ShapeImageDetailsBinding((ConstraintLayout) rootView, contributeImage, dividerView,
          titleView, subtitleView, detailView, textShowFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
