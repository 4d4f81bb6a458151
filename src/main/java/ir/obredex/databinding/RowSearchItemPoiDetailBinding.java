/*
 * Holds typed references to the views of one search result row, each looked up once by id from the
 * inflated row layout. inflate builds the view tree, optionally adds it to a parent, then hands it
 * to bind. bind finds each required child in turn and constructs the binding only when all
 * fourteen are present; otherwise it throws, naming the first id it could not find. The root
 * itself must be a LinearLayout.
 */
package ir.obredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import ir.obredex.presentation.widgets.CategoryDistanceView;
import ir.obredex.R;

public final class RowSearchItemPoiDetailBinding implements ViewBinding {

  /**
   * The view passed to bind and returned by getRoot; unlike the child fields, it is not looked up
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView actionButtons;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final ImageView ivAdvertBadge;

  @NonNull
  public final CategoryDistanceView distanceView;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final View viewReviewSeparator;

  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvNoRateReview;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Private, so instances come only from bind, after every child has been found and is non-null.
   */
  private RowSearchItemPoiDetailBinding(@NonNull LinearLayout rootView, @NonNull DynamiteActionButtonsView actionButtons, @NonNull TextView tvPoiTitle, @NonNull ImageView ivAdvertBadge, @NonNull CategoryDistanceView distanceView, @NonNull TextView tvPoiStatus, @NonNull TextView hoursText, @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon, @NonNull View viewReviewSeparator, @NonNull RatingBar rbPoiRate, @NonNull TextView tvAverageRating, @NonNull TextView tvReviewCount, @NonNull TextView tvNoRateReview, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.tvPoiTitle = tvPoiTitle;
    this.ivAdvertBadge = ivAdvertBadge;
    this.distanceView = distanceView;
    this.tvPoiStatus = tvPoiStatus;
    this.hoursText = hoursText;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.viewReviewSeparator = viewReviewSeparator;
    this.rbPoiRate = rbPoiRate;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
    this.tvNoRateReview = tvNoRateReview;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is not attached and the inflater creates no parent layout
    // params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the row's own
    // root rather than the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.row_search_item_poi_detail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw below; lookups run in field order, so the first missing view stops the
    // rest.
    missingId: {
      id = R.id.actionButtons;
      DynamiteActionButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.tvPoiTitle;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      id = R.id.ivAdvertBadge;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      id = R.id.distanceView;
      CategoryDistanceView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.tvPoiStatus;
      TextView tvPoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStatus == null) {
        break missingId;
      }

      id = R.id.hoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.tvPriceRange;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tvPriceRangeIcon;
      TextView tvPriceRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeIcon == null) {
        break missingId;
      }

      id = R.id.viewReviewSeparator;
      View viewReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSeparator == null) {
        break missingId;
      }

      id = R.id.rbPoiRate;
      RatingBar rbPoiRate = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiRate == null) {
        break missingId;
      }

      id = R.id.tvAverageRating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.tvReviewCount;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tvNoRateReview;
      TextView tvNoRateReview = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRateReview == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails if the given root is not
      // a LinearLayout.
      return new RowSearchItemPoiDetailBinding((LinearLayout) rootView, actionButtons, tvPoiTitle, ivAdvertBadge, distanceView, tvPoiStatus, hoursText, tvPriceRange, tvPriceRangeIcon, viewReviewSeparator, rbPoiRate, tvAverageRating, tvReviewCount, tvNoRateReview, ivPhoto);
    }
    // Turns the numeric id into its resource name, of the form package:id/ivPhoto, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing any required view fails when it is
    // bound rather than later, on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
