/*
 * Wraps the explore_feed_poi layout: a LinearLayout root and ten child views (text, two buttons, a
 * RatingBar and two RecyclerViews) held in final fields. Both inflate overloads inflate the layout
 * and pass its root to bind, which resolves the ten IDs one after another and fails on the first
 * that is absent. A returned instance therefore has every view present. The binding holds no other
 * state, and nothing in it sets text, adapters or listeners on the views.
 */
package databinding;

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

public final class ExploreFeedPoiBinding implements ViewBinding {

  /**
   * Root view passed to bind; getRoot returns this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton navigationButton;

  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Both RecyclerViews are only found here; adapters and layout managers must still be attached by
   * the caller.
   */
  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvPoiWorkingHour;

  @NonNull
  public final RecyclerView rvPoiTraits;

  /**
   * Private, so the only way to construct an instance is through bind, after every lookup has
   * succeeded.
   */
  private ExploreFeedPoiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPoiTitle, @NonNull MaterialButton callButton, @NonNull MaterialButton navigationButton, @NonNull RatingBar rbPoiRate, @NonNull TextView tvAverageRating, @NonNull TextView tvReviewCount, @NonNull RecyclerView rvPoiImages, @NonNull TextView tvPoiStatus, @NonNull TextView tvPoiWorkingHour, @NonNull RecyclerView rvPoiTraits) {
    this.rootView = rootView;
    this.tvPoiTitle = tvPoiTitle;
    this.callButton = callButton;
    this.navigationButton = navigationButton;
    this.rbPoiRate = rbPoiRate;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
    this.rvPoiImages = rvPoiImages;
    this.tvPoiStatus = tvPoiStatus;
    this.tvPoiWorkingHour = tvPoiWorkingHour;
    this.rvPoiTraits = rvPoiTraits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreFeedPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreFeedPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot so that a given parent only contributes layout
    // params; when attachToParent is true, the code below adds the view itself, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.explore_feed_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreFeedPoiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the labelled block is left at the first null. If both
    // rvPoiImages and rvPoiTraits are missing, the message names rvPoiImages because it is checked
    // earlier.
    missingId: {
      id = R.id.tvPoiTitle;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      MaterialButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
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

      id = R.id.rvPoiImages;
      RecyclerView rvPoiImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiImages == null) {
        break missingId;
      }

      id = R.id.tvPoiStatus;
      TextView tvPoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStatus == null) {
        break missingId;
      }

      id = R.id.tvPoiWorkingHour;
      TextView tvPoiWorkingHour = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiWorkingHour == null) {
        break missingId;
      }

      id = R.id.rvPoiTraits;
      RecyclerView rvPoiTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTraits == null) {
        break missingId;
      }

      // All ten views were found; rootView must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ExploreFeedPoiBinding((LinearLayout) rootView, tvPoiTitle, callButton, navigationButton, rbPoiRate, tvAverageRating, tvReviewCount, rvPoiImages, tvPoiStatus, tvPoiWorkingHour, rvPoiTraits);
    }
    // id still holds the ID whose lookup returned null, and it is turned into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
