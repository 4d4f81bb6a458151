/*
 * Binds the reviews layout: a LinearLayout root holding a RecyclerView, a MaterialButton, a
 * FrameLayout, a divider view, two TextViews, a ReviewsDetailOverview and a nested LinearLayout.
 * The inflate overloads build the tree and pass its root to bind, which finds all eight children
 * in declaration order and stops at the first one absent. Callers then drive the section through
 * the public final fields, which keep pointing at the same views for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.boom.view.review.ReviewsDetailOverview;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class ReviewsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final MaterialButton seeAllButton;

  @NonNull
  public final FrameLayout flSeeAllComments;

  @NonNull
  public final View dividerBottomReview;

  @NonNull
  public final TextView tvNoReviewSubmitted;

  @NonNull
  public final TextView tvReviewsHeader;

  @NonNull
  public final ReviewsDetailOverview reviewsOverview;

  @NonNull
  public final LinearLayout llAdditionalReviewSourcesContainer;

  private ReviewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvReviews, @NonNull MaterialButton seeAllButton, @NonNull FrameLayout flSeeAllComments, @NonNull View dividerBottomReview, @NonNull TextView tvNoReviewSubmitted, @NonNull TextView tvReviewsHeader, @NonNull ReviewsDetailOverview reviewsOverview, @NonNull LinearLayout llAdditionalReviewSourcesContainer) {
    this.rootView = rootView;
    this.rvReviews = rvReviews;
    this.seeAllButton = seeAllButton;
    this.flSeeAllComments = flSeeAllComments;
    this.dividerBottomReview = dividerBottomReview;
    this.tvNoReviewSubmitted = tvNoReviewSubmitted;
    this.tvReviewsHeader = tvReviewsHeader;
    this.reviewsOverview = reviewsOverview;
    this.llAdditionalReviewSourcesContainer = llAdditionalReviewSourcesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the layout root rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so break leaves id on the first view not found;
    // later views are then not looked up.
    missingId: {
      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      MaterialButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.flSeeAllComments;
      FrameLayout flSeeAllComments = ViewBindings.findChildViewById(rootView, id);
      if (flSeeAllComments == null) {
        break missingId;
      }

      id = R.id.dividerBottomReview;
      // Typed as plain View, so any view class with this ID is accepted; the other lookups cast to
      // their declared class and throw ClassCastException on a mismatch.
      View dividerBottomReview = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomReview == null) {
        break missingId;
      }

      id = R.id.tvNoReviewSubmitted;
      TextView tvNoReviewSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviewSubmitted == null) {
        break missingId;
      }

      id = R.id.tvReviewsHeader;
      TextView tvReviewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsHeader == null) {
        break missingId;
      }

      id = R.id.reviewsOverview;
      ReviewsDetailOverview reviewsOverview = ViewBindings.findChildViewById(rootView, id);
      if (reviewsOverview == null) {
        break missingId;
      }

      id = R.id.llAdditionalReviewSourcesContainer;
      LinearLayout llAdditionalReviewSourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalReviewSourcesContainer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; it runs only after all eight children are
      // found.
      return new ReviewsBinding((LinearLayout) rootView, rvReviews, seeAllButton, flSeeAllComments, dividerBottomReview, tvNoReviewSubmitted, tvReviewsHeader, reviewsOverview, llAdditionalReviewSourcesContainer);
    }
    // Only a break reaches here; the resource name of id labels which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
