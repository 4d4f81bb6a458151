/*
 * Wraps the navigation_story layout, exposing nine views: a SegmentedProgressbar, a
 * MaterialCardView, two MaterialButtons, two TextViews, a plain View, a ConstraintLayout Guideline
 * and an ImageView. inflate requires a parent, inflates the layout straight into it and then binds
 * that same parent, so getRoot returns the caller's ViewGroup rather than a new root. bind
 * resolves the nine IDs in a fixed order and throws NullPointerException naming the first one it
 * cannot find, so a returned instance has all nine fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import ir.obredex.R;
import ir.obredex.boom.view.progressbar.SegmentedProgressbar;

public final class NavigationStoryBinding implements ViewBinding {

  /**
   * Typed as View, so bind does not cast and the binding's root is whatever view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SegmentedProgressbar storyProgress;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Held only as a View, so nothing beyond the View API is assumed for this ID.
   */
  @NonNull
  public final View gradientBackground;

  /**
   * A Guideline is a view in its own right, so it is found by ID like the others and must be
   * present under the root.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView storyImage;

  /**
   * Private; instances come only from bind, after all nine lookups have succeeded.
   */
  private NavigationStoryBinding(@NonNull View rootView, @NonNull SegmentedProgressbar storyProgress, @NonNull MaterialCardView card, @NonNull MaterialButton cancelButton, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull View gradientBackground, @NonNull Guideline guideline, @NonNull MaterialButton actionButton, @NonNull ImageView storyImage) {
    this.rootView = rootView;
    this.storyProgress = storyProgress;
    this.card = card;
    this.cancelButton = cancelButton;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.gradientBackground = gradientBackground;
    this.guideline = guideline;
    this.actionButton = actionButton;
    this.storyImage = storyImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationStoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Because the two-argument form attaches to a non-null parent, the layout's views become
    // children of parent, and every extra call adds another set.
    inflater.inflate(R.layout.navigation_story, parent);
    // Binding parent means the lookups search under it, and the first match for each ID is taken
    // if several copies have been added.
    return bind(parent);
  }

  @NonNull
  public static NavigationStoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, from storyProgress to storyImage, and each break leaves id on
    // the failed one; if only guideline is absent, the six earlier views are found and the error
    // names guideline.
    missingId: {
      id = R.id.storyProgress;
      SegmentedProgressbar storyProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyProgress == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      // All nine views were found; no cast is applied to rootView here.
      return new NavigationStoryBinding(rootView, storyProgress, card, cancelButton, tvTitle, tvSubtitle, gradientBackground, guideline, actionButton, storyImage);
    }
    // Builds the error text from id, which still holds the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
