/*
 * Binds the facilities layout. It holds a RecyclerView, a show-more text, several plain views and
 * dividers, two containers, and two included layouts wrapped in their own bindings. Inflation
 * always ends in bind, which looks up the twelve children in declaration order and throws
 * NullPointerException naming the first missing id. The costSummary and absence views are found
 * like the others and then handed to their nested binding class's bind. A binding here therefore
 * exists only when those nested binds also return.
 */
package app.binding;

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
import ir.obredex.R;

public final class FacilitiesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFacilities;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final View costDetails;

  @NonNull
  public final View facilities;

  @NonNull
  public final View cost;

  /**
   * This field is a nested binding built from the view found under id costSummary, not that view
   * itself.
   */
  @NonNull
  public final PoiCostSummaryBinding costSummary;

  @NonNull
  public final View waiting;

  @NonNull
  public final View costDivider;

  @NonNull
  public final View waitingDivider;

  @NonNull
  public final FrameLayout facilitiesContainer;

  @NonNull
  public final LinearLayout waitingItems;

  /**
   * Likewise, this is a nested FeatureItemBinding built from the view under id absence.
   */
  @NonNull
  public final FeatureItemBinding absence;

  private FacilitiesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFacilities, @NonNull TextView showMore, @NonNull View costDetails, @NonNull View facilities, @NonNull View cost, @NonNull PoiCostSummaryBinding costSummary, @NonNull View waiting, @NonNull View costDivider, @NonNull View waitingDivider, @NonNull FrameLayout facilitiesContainer, @NonNull LinearLayout waitingItems, @NonNull FeatureItemBinding absence) {
    this.rootView = rootView;
    this.rvFacilities = rvFacilities;
    this.showMore = showMore;
    this.costDetails = costDetails;
    this.facilities = facilities;
    this.cost = cost;
    this.costSummary = costSummary;
    this.waiting = waiting;
    this.costDivider = costDivider;
    this.waitingDivider = waitingDivider;
    this.facilitiesContainer = facilitiesContainer;
    this.waitingItems = waitingItems;
    this.absence = absence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below attaches the view when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilitiesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the missing view, and nothing found so far is
    // kept.
    missingId: {
      id = R.id.rvFacilities;
      RecyclerView rvFacilities = ViewBindings.findChildViewById(rootView, id);
      if (rvFacilities == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.costDetails;
      View costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.facilities;
      View facilities = ViewBindings.findChildViewById(rootView, id);
      if (facilities == null) {
        break missingId;
      }

      id = R.id.cost;
      View cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.costSummary;
      // The raw view is checked first, so a missing include is reported by this class with id
      // costSummary before the nested bind runs.
      View costSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (costSummaryView == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the included view; anything it throws passes
      // straight out of this bind.
      PoiCostSummaryBinding costSummary = PoiCostSummaryBinding.bind(costSummaryView);

      id = R.id.waiting;
      View waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.costDivider;
      View costDivider = ViewBindings.findChildViewById(rootView, id);
      if (costDivider == null) {
        break missingId;
      }

      id = R.id.waitingDivider;
      View waitingDivider = ViewBindings.findChildViewById(rootView, id);
      if (waitingDivider == null) {
        break missingId;
      }

      id = R.id.facilitiesContainer;
      FrameLayout facilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesContainer == null) {
        break missingId;
      }

      id = R.id.waitingItems;
      LinearLayout waitingItems = ViewBindings.findChildViewById(rootView, id);
      if (waitingItems == null) {
        break missingId;
      }

      // This is the last lookup: when it fails, the other eleven were found, and the error names
      // absence.
      id = R.id.absence;
      View absenceView = ViewBindings.findChildViewById(rootView, id);
      if (absenceView == null) {
        break missingId;
      }
      FeatureItemBinding absence = FeatureItemBinding.bind(absenceView);

      // The root must be a LinearLayout, or the cast throws.
      return new FacilitiesBinding((LinearLayout) rootView, rvFacilities, showMore, costDetails, facilities, cost, costSummary, waiting, costDivider, waitingDivider, facilitiesContainer, waitingItems, absence);
    }
    // The resource name of the id lets the exception identify the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
