/*
 * Holds typed references to the views of the reviews_overview layout: a root LinearLayout, five
 * star-level progress bars, two text views and a rating bar. inflate builds the layout and hands
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * after every lookup has succeeded. The constructor is private, so these static methods are the
 * only way to create a binding, and getRoot returns the inflated LinearLayout.
 */
package ha;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ReviewsOverviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar oneStarProgress;

  @NonNull
  public final ProgressBar twoStarProgress;

  @NonNull
  public final ProgressBar threeStarProgress;

  @NonNull
  public final ProgressBar fourStarProgress;

  @NonNull
  public final ProgressBar fiveStarProgress;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only bind calls this, after every lookup has returned a view, so each field is non-null.
   */
  private ReviewsOverviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar oneStarProgress, @NonNull ProgressBar twoStarProgress, @NonNull ProgressBar threeStarProgress, @NonNull ProgressBar fourStarProgress, @NonNull ProgressBar fiveStarProgress, @NonNull TextView rateText, @NonNull TextView countText, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.oneStarProgress = oneStarProgress;
    this.twoStarProgress = twoStarProgress;
    this.threeStarProgress = threeStarProgress;
    this.fourStarProgress = fourStarProgress;
    this.fiveStarProgress = fiveStarProgress;
    this.rateText = rateText;
    this.countText = countText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterward keeps root as the layout's own
    // root view rather than the parent. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.reviews_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsOverviewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error below.
    // The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.oneStarProgress;
      ProgressBar oneStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (oneStarProgress == null) {
        break missingId;
      }

      id = R.id.twoStarProgress;
      ProgressBar twoStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (twoStarProgress == null) {
        break missingId;
      }

      id = R.id.threeStarProgress;
      ProgressBar threeStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (threeStarProgress == null) {
        break missingId;
      }

      id = R.id.fourStarProgress;
      ProgressBar fourStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourStarProgress == null) {
        break missingId;
      }

      id = R.id.fiveStarProgress;
      ProgressBar fiveStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarProgress == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ReviewsOverviewBinding((LinearLayout) rootView, oneStarProgress, twoStarProgress, threeStarProgress, fourStarProgress, fiveStarProgress, rateText, countText, ratingBar);
    }
    // Example: if countText is absent, id is R.id.countText and the message ends with that id's
    // full resource name, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
