/*
 * Inflates or wraps the saved_place_item layout and exposes its eighteen required children as
 * typed final fields. These include two RecyclerViews, a rating bar, a material options button and
 * a PoiCategoryRateDistanceView. Callers either inflate, which creates the tree and then binds it,
 * or call bind on an existing tree. bind resolves the children in a fixed order and stops at the
 * first absent one, throwing a NullPointerException with its resource name. The holder is created
 * only after all eighteen are found. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.presentation.widgets.PoiCategoryRateDistanceView;

public final class SavedPlaceItemBinding implements ViewBinding {

  /**
   * Kept private and typed as LinearLayout so getRoot can return the narrower type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final RecyclerView rvPoiTraits;

  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final View actionsView;

  @NonNull
  public final PoiCategoryRateDistanceView poiInfoView;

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
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvWorkingHours;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final MaterialButton optionsButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView tvAddress;

  /**
   * Private, so a holder exists only after bind has checked every child; the nineteen arguments
   * are stored unchanged.
   */
  private SavedPlaceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPoiTitle, @NonNull RecyclerView rvPoiTraits, @NonNull RecyclerView rvPoiImages, @NonNull View actionsView, @NonNull PoiCategoryRateDistanceView poiInfoView, @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon, @NonNull View viewReviewSeparator, @NonNull RatingBar rbPoiRate, @NonNull TextView tvAverageRating, @NonNull TextView tvReviewCount, @NonNull TextView tvNoRateReview, @NonNull TextView tvPoiStatus, @NonNull TextView tvWorkingHours, @NonNull TextView tvLocationName, @NonNull MaterialButton optionsButton, @NonNull TextView locationText, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvPoiTitle = tvPoiTitle;
    this.rvPoiTraits = rvPoiTraits;
    this.rvPoiImages = rvPoiImages;
    this.actionsView = actionsView;
    this.poiInfoView = poiInfoView;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.viewReviewSeparator = viewReviewSeparator;
    this.rbPoiRate = rbPoiRate;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
    this.tvNoRateReview = tvNoRateReview;
    this.tvPoiStatus = tvPoiStatus;
    this.tvWorkingHours = tvWorkingHours;
    this.tvLocationName = tvLocationName;
    this.optionsButton = optionsButton;
    this.locationText = locationText;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the saved_place_item root itself, which is what bind
    // must receive. When attachToParent is true the view is added afterwards, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.saved_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlaceItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays readable after a break.
    int id;
    // Each block assigns id first, then looks up and tests the child; a break jumps past the
    // return with id still naming that child. Example: if the first eight children resolve and
    // rbPoiRate is absent, the message ends with rbPoiRate's entry name and the remaining nine
    // lookups never run.
    missingId: {
      id = R.id.tvPoiTitle;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      id = R.id.rvPoiTraits;
      RecyclerView rvPoiTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTraits == null) {
        break missingId;
      }

      id = R.id.rvPoiImages;
      RecyclerView rvPoiImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiImages == null) {
        break missingId;
      }

      id = R.id.actionsView;
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.poiInfoView;
      // The generic lookup is typed by assignment. A child with this id that is not a
      // PoiCategoryRateDistanceView fails with ClassCastException rather than taking the
      // missing-id path.
      PoiCategoryRateDistanceView poiInfoView = ViewBindings.findChildViewById(rootView, id);
      if (poiInfoView == null) {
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

      id = R.id.tvPoiStatus;
      TextView tvPoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStatus == null) {
        break missingId;
      }

      id = R.id.tvWorkingHours;
      TextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      // Same typed lookup: the child must be a MaterialButton, not just any button.
      MaterialButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. Constructor arguments follow the field order,
      // so reordering one list requires reordering the other.
      return new SavedPlaceItemBinding((LinearLayout) rootView, tvPoiTitle, rvPoiTraits, rvPoiImages, actionsView, poiInfoView, tvPriceRange, tvPriceRangeIcon, viewReviewSeparator, rbPoiRate, tvAverageRating, tvReviewCount, tvNoRateReview, tvPoiStatus, tvWorkingHours, tvLocationName, optionsButton, locationText, tvAddress);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources; that exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
