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

/**
 * Typed references to the place_detail layout. All 21 children are required, including the four
 * Barrier helpers, which must be declared in the layout even though they only position other
 * views.
 */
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
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondaryListView;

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

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  private PlaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamiteActionButtonsView actionButtons, @NonNull Barrier bottomBarrier,
      @NonNull Barrier leftBarrier, @NonNull ImageView iconImage,
      @NonNull RecyclerView listView, @NonNull RecyclerView secondaryListView,
      @NonNull Barrier rightBarrier, @NonNull AppCompatRatingBar ratingBar,
      @NonNull CategoryDistanceView distanceView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView addressText,
      @NonNull TextView phoneText, @NonNull TextView hoursText, @NonNull TextView ratingText,
      @NonNull TextView reviewText, @NonNull TextView priceText, @NonNull View divider,
      @NonNull Barrier topBarrier, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomBarrier = bottomBarrier;
    this.leftBarrier = leftBarrier;
    this.iconImage = iconImage;
    this.listView = listView;
    this.secondaryListView = secondaryListView;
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
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; the root is not attached during inflation.
    View root = inflater.inflate(R.layout.place_detail, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailBinding bind(@NonNull View rootView) {
    // Resolve each required child view in order; the first one missing is reported below.
    int id;
    // Lookups run in this fixed order, and the first absent id ends binding and is the one named
    // in the exception.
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

      // dividerTop is looked up under R.id.divider, and the divider field comes from
      // R.id.end_divider further down. Field names and ids do not match, so follow the id when
      // editing the layout.
      id = R.id.divider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // dividerBottom is resolved from R.id.lower_divider.
      id = R.id.lower_divider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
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

      id = R.id.action_buttons;
      DynamiteActionButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      // Both lists are RecyclerViews; only the ids list and secondary_list tell them apart.
      id = R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryListView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryListView == null) {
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

      // Constructor arguments are positional and follow a different order from the lookups.
      // Swapping two of the same type, such as two TextViews or two Barriers, still compiles but
      // binds the wrong view.
      return new PlaceDetailBinding((ConstraintLayout) rootView, actionButtons, bottomBarrier,
          leftBarrier, iconImage, listView, secondaryListView, rightBarrier, ratingBar,
          distanceView, titleText, subtitleText, addressText, phoneText, hoursText, ratingText,
          reviewText, priceText, divider, topBarrier, dividerTop, dividerBottom);
    }
    // The thrown message names the first missing id as package:id/entry. Later missing ids go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
