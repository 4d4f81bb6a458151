/*
 * Binds the four text views of the poi_cost_summary layout to typed fields. It is used in two
 * ways: inflate creates the layout alone, and PoiCostFragmentBinding calls bind on the root of the
 * summary it includes. In both cases bind looks up each text view under the given root in order
 * and returns an immutable holder, or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiCostSummaryBinding implements ViewBinding {

  /**
   * The view passed to bind; when it comes from PoiCostFragmentBinding it is the included view
   * with id summary, and in every case it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvEstimatedCost;

  @NonNull
  public final TextView tvSupporting;

  private PoiCostSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSymbol, @NonNull TextView tvEstimatedCost, @NonNull TextView tvSupporting) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSymbol = tvSymbol;
    this.tvEstimatedCost = tvEstimatedCost;
    this.tvSupporting = tvSupporting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiCostSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiCostSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.poi_cost_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiCostSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later views are not searched once one is missing.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // For example, if tvEstimatedCost is missing, tvTitle and tvSymbol are found, tvSupporting
      // is skipped, and the message names tvEstimatedCost.
      id = R.id.tvEstimatedCost;
      TextView tvEstimatedCost = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedCost == null) {
        break missingId;
      }

      id = R.id.tvSupporting;
      TextView tvSupporting = ViewBindings.findChildViewById(rootView, id);
      if (tvSupporting == null) {
        break missingId;
      }

      // All four text views are present here.
      return new PoiCostSummaryBinding((LinearLayout) rootView, tvTitle, tvSymbol, tvEstimatedCost, tvSupporting);
    }
    // When called from PoiCostFragmentBinding, this exception passes up through that class's bind
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
