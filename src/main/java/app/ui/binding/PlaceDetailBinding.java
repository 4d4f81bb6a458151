/*
 * Collects the twenty-one required child views of the place_detail layout into one immutable
 * object with a ConstraintLayout root. These include four barriers, two recycler lists, a rating
 * bar and eight text views. inflate builds the tree and defers to bind, which resolves the
 * children one by one and builds the instance only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id. Many ids here, such as title, address, rating,
 * price and end_divider, are also looked up by PlaceSummaryCardBinding, each binding searching
 * only beneath the root it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import ir.obredex.presentation.widgets.CategoryDistanceView;

import app.res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView actionButtons;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final ImageView ivAdvertBadge;

  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final RecyclerView rvPoiTraits;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final AppCompatRatingBar rbPoiRate;

  @NonNull
  public final CategoryDistanceView distanceView;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvNoRateReview;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View viewReviewSeparator;

  @NonNull
  public final View dividerThick;

  /**
   * Parameters follow field declaration order, which differs from the order in which bind looks
   * views up. bind passes them positionally in this order, so adding or moving a view means
   * updating the field list, this signature and the call in bind together.
   */
  private PlaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamiteActionButtonsView actionButtons, @NonNull Barrier bottomBarrier,
      @NonNull Barrier leftBarrier, @NonNull ImageView ivAdvertBadge,
      @NonNull RecyclerView rvPoiImages, @NonNull RecyclerView rvPoiTraits,
      @NonNull Barrier rightBarrier, @NonNull AppCompatRatingBar rbPoiRate,
      @NonNull CategoryDistanceView distanceView, @NonNull TextView tvPoiTitle,
      @NonNull TextView tvPoiStatus, @NonNull TextView tvNoRateReview,
      @NonNull TextView tvPriceRangeIcon, @NonNull TextView hoursText, @NonNull TextView tvAverageRating,
      @NonNull TextView tvReviewCount, @NonNull TextView tvPriceRange, @NonNull View divider,
      @NonNull Barrier topBarrier, @NonNull View viewReviewSeparator, @NonNull View dividerThick) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomBarrier = bottomBarrier;
    this.leftBarrier = leftBarrier;
    this.ivAdvertBadge = ivAdvertBadge;
    this.rvPoiImages = rvPoiImages;
    this.rvPoiTraits = rvPoiTraits;
    this.rightBarrier = rightBarrier;
    this.rbPoiRate = rbPoiRate;
    this.distanceView = distanceView;
    this.tvPoiTitle = tvPoiTitle;
    this.tvPoiStatus = tvPoiStatus;
    this.tvNoRateReview = tvNoRateReview;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.hoursText = hoursText;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
    this.tvPriceRange = tvPriceRange;
    this.divider = divider;
    this.topBarrier = topBarrier;
    this.viewReviewSeparator = viewReviewSeparator;
    this.dividerThick = dividerThick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params, then adds the root to the
    // parent when attachToParent is true. In that case a null parent would fail at addView.
    View root = inflater.inflate(R.layout.place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailBinding bind(@NonNull View rootView) {
    // Resolve each required child view in order; the first one missing is reported below.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if
    // rating_bar and price are both absent, only rating_bar is named because it is checked first.
    missingId: {
      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.category_distance;
      CategoryDistanceView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      // The view with the divider id is stored in viewReviewSeparator and lower_divider fills
      // dividerThick. The divider field itself is taken from end_divider further down, so match
      // fields to ids here rather than by name.
      id = R.id.divider;
      View viewReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSeparator == null) {
        break missingId;
      }

      id = R.id.lower_divider;
      View dividerThick = ViewBindings.findChildViewById(rootView, id);
      if (dividerThick == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar rbPoiRate = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiRate == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      DynamiteActionButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      // rvPoiImages comes from the list id and rvPoiTraits from secondary_list. Both are handed
      // over as found, and no adapter or layout manager is set in this class.
      id = R.id.list;
      RecyclerView rvPoiImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiImages == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView rvPoiTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTraits == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView tvPoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStatus == null) {
        break missingId;
      }

      // Several text fields carry ids unrelated to their names. tvNoRateReview reads address and
      // tvPriceRangeIcon reads phone, and below them tvAverageRating, tvReviewCount and
      // tvPriceRange read rating, review and price.
      id = R.id.address;
      TextView tvNoRateReview = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRateReview == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView tvPriceRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeIcon == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.review;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.end_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast then requires the given root
      // to be a ConstraintLayout, or a ClassCastException is thrown instead of the missing-view
      // message.
      return new PlaceDetailBinding((ConstraintLayout) rootView, actionButtons, bottomBarrier,
          leftBarrier, ivAdvertBadge, rvPoiImages, rvPoiTraits, rightBarrier, rbPoiRate,
          distanceView, tvPoiTitle, tvPoiStatus, tvNoRateReview, tvPriceRangeIcon, hoursText, tvAverageRating,
          tvReviewCount, tvPriceRange, divider, topBarrier, viewReviewSeparator, dividerThick);
    }
    // For example, if end_divider is the only absent view, every earlier lookup passes and id
    // still holds end_divider, so the message ends with a name of the form package:id/end_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
