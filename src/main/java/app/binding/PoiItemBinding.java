/*
 * Inflates or wraps the poi_item layout and binds nineteen descendant views by ID: text, image and
 * rating widgets, two nested RecyclerViews, a custom feed view and several plain View handles.
 * Both inflate overloads go through bind, which checks each ID in a fixed order and builds the
 * binding only when every lookup succeeds. The first missing ID stops the pass and is reported by
 * its resource name, so a layout edit that drops or renames any of these IDs surfaces as a
 * NullPointerException the first time the layout is bound. The root is kept privately and exposed
 * as a LinearLayout through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.discover.explore.feed.ExploreFeedPostPoiView;

public final class PoiItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get visibility, click and layout handling from it but must cast
   * for anything more specific.
   */
  @NonNull
  public final View actionsView;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final ImageView ivAdvertBadge;

  @NonNull
  public final View coordinatesView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerThick;

  /**
   * A nested RecyclerView inside this item; it needs its own adapter and layout manager from the
   * caller before it shows anything.
   */
  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvStatusMore;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final View viewReviewSeparator;

  /**
   * Declared as RatingBar, so the lookup's generic result is cast at assignment and a different
   * widget class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvNoRateReview;

  @NonNull
  public final RecyclerView rvPoiTraits;

  /**
   * Held as the app's own feed view type rather than a framework widget, so the layout must
   * declare that exact class or a subclass under this ID.
   */
  @NonNull
  public final ExploreFeedPostPoiView poiView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the views in the same order bind finds them; a new field needs a matching parameter
   * here, a lookup in bind and an argument in the final constructor call.
   */
  private PoiItemBinding(@NonNull LinearLayout rootView, @NonNull View actionsView, @NonNull TextView tvPoiTitle, @NonNull ImageView ivAdvertBadge, @NonNull View coordinatesView, @NonNull View divider, @NonNull View dividerThick, @NonNull RecyclerView rvPoiImages, @NonNull TextView tvPoiStatus, @NonNull TextView tvStatusMore, @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon, @NonNull View viewReviewSeparator, @NonNull RatingBar rbPoiRate, @NonNull TextView tvAverageRating, @NonNull TextView tvReviewCount, @NonNull TextView tvNoRateReview, @NonNull RecyclerView rvPoiTraits, @NonNull ExploreFeedPostPoiView poiView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.tvPoiTitle = tvPoiTitle;
    this.ivAdvertBadge = ivAdvertBadge;
    this.coordinatesView = coordinatesView;
    this.divider = divider;
    this.dividerThick = dividerThick;
    this.rvPoiImages = rvPoiImages;
    this.tvPoiStatus = tvPoiStatus;
    this.tvStatusMore = tvStatusMore;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.viewReviewSeparator = viewReviewSeparator;
    this.rbPoiRate = rbPoiRate;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
    this.tvNoRateReview = tvNoRateReview;
    this.rvPoiTraits = rvPoiTraits;
    this.poiView = poiView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params come only from the inflated XML's own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachToRoot stays false; attaching, when
    // asked, is done separately by addView.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first failure; if both tvPriceRange and rbPoiRate
    // were absent, only tvPriceRange is reported, and restoring it would then expose rbPoiRate on
    // the next bind.
    missingId: {
      id = R.id.actionsView;
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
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

      id = R.id.coordinatesView;
      View coordinatesView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerThick;
      View dividerThick = ViewBindings.findChildViewById(rootView, id);
      if (dividerThick == null) {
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

      id = R.id.tvStatusMore;
      TextView tvStatusMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMore == null) {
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

      id = R.id.rvPoiTraits;
      RecyclerView rvPoiTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTraits == null) {
        break missingId;
      }

      id = R.id.poiView;
      ExploreFeedPostPoiView poiView = ViewBindings.findChildViewById(rootView, id);
      if (poiView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new PoiItemBinding((LinearLayout) rootView, actionsView, tvPoiTitle, ivAdvertBadge, coordinatesView, divider, dividerThick, rvPoiImages, tvPoiStatus, tvStatusMore, tvPriceRange, tvPriceRangeIcon, viewReviewSeparator, rbPoiRate, tvAverageRating, tvReviewCount, tvNoRateReview, rvPoiTraits, poiView, tvTitle);
    }
    // id still holds the ID from the lookup that broke out, which is what makes this message point
    // at the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
