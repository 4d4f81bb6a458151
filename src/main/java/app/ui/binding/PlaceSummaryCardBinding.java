/*
 * Holds the views of the place_summary_card layout, whose root is a CardView, as seventeen
 * looked-up children plus the root itself under a second name. inflate creates the tree and hands
 * it to bind, which resolves each child in a fixed order and builds the object only if every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id. Most
 * ids match those PlaceDetailBinding reads from its own layout, so the same names, such as title
 * or price, resolve to different views depending on which root is searched.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import ir.obredex.presentation.widgets.CategoryDistanceView;

import app.res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DynamiteActionButtonsView actionButtons;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final CategoryDistanceView distanceView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Private and fed only by bind after its null checks. contentCard and rootView receive the same
   * CardView, so the two fields are one object.
   */
  private PlaceSummaryCardBinding(@NonNull CardView rootView,
      @NonNull DynamiteActionButtonsView actionButtons, @NonNull CardView contentCard,
      @NonNull ImageView imageView, @NonNull Barrier leftBarrier,
      @NonNull ImageView secondImageView, @NonNull Barrier rightBarrier,
      @NonNull AppCompatRatingBar ratingBar, @NonNull CategoryDistanceView distanceView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView addressText, @NonNull TextView phoneText, @NonNull TextView hoursText,
      @NonNull TextView ratingText, @NonNull TextView reviewText, @NonNull TextView priceText,
      @NonNull View divider, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.contentCard = contentCard;
    this.imageView = imageView;
    this.leftBarrier = leftBarrier;
    this.secondImageView = secondImageView;
    this.rightBarrier = rightBarrier;
    this.ratingBar = ratingBar;
    this.distanceView = distanceView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.priceText = priceText;
    this.divider = divider;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the parent only shapes its layout params.
    // The root is added manually when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.place_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSummaryCardBinding bind(@NonNull View rootView) {
    // Resolve each required child view in order; the first one missing is reported below.
    int id;
    // Every failed lookup jumps past the return with id set to the id that failed. Only a complete
    // set of seventeen children reaches the constructor.
    missingId: {
      // The view with the bottom_barrier id is stored in the topBarrier field, and no top_barrier
      // id is looked up for this layout.
      id = R.id.bottom_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.category_distance;
      CategoryDistanceView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // imageView reads icon_image and secondImageView reads image. Both are required, so a layout
      // without either one makes bind throw.
      id = R.id.image;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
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
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // contentCard is the root itself, cast rather than looked up, so it and getRoot return the
      // same object. If the root is not a CardView, this cast throws ClassCastException before the
      // remaining lookups run.
      CardView contentCard = (CardView) rootView;

      id = R.id.action_buttons;
      DynamiteActionButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.review;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.end_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in contentCard, so the binding
      // keeps the root under two names.
      return new PlaceSummaryCardBinding((CardView) rootView, actionButtons, contentCard,
          imageView, leftBarrier, secondImageView, rightBarrier, ratingBar, distanceView, titleText,
          subtitleText, addressText, phoneText, hoursText, ratingText, reviewText, priceText,
          divider, topBarrier);
    }
    // For example, with phone missing, id still holds phone when the block is left, and the
    // message ends with a resource name of the form package:id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
