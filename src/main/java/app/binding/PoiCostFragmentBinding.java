/*
 * Binds the poi_cost_fragment layout, which includes a poi_cost_summary sub-layout, to typed
 * fields. inflate builds the tree and calls bind, which finds the toolbar, the summary's root
 * view, the rows container and the divider in that order. The summary root is handed to
 * PoiCostSummaryBinding.bind, so the result nests a second binding for the summary's own views.
 * Any missing id makes bind throw, either here or inside the nested bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiCostFragmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a view; its views are reached through summary, and its root is
   * the view with id summary.
   */
  @NonNull
  public final PoiCostSummaryBinding summary;

  /**
   * Typed as LinearLayout so that child views can be added to or removed from it directly.
   */
  @NonNull
  public final LinearLayout rowsContainer;

  @NonNull
  public final View summaryDivider;

  private PoiCostFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull PoiCostSummaryBinding summary, @NonNull LinearLayout rowsContainer, @NonNull View summaryDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.summary = summary;
    this.rowsContainer = rowsContainer;
    this.summaryDivider = summaryDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiCostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiCostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; addView below attaches it only if asked, and it needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.poi_cost_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiCostFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.summary;
      // Only the included layout's root is looked up here; its children are checked by the nested
      // bind call.
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      // If a view inside the summary is missing, this call throws its own exception naming that
      // view, before rowsContainer is searched.
      PoiCostSummaryBinding summary = PoiCostSummaryBinding.bind(summaryView);

      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.summaryDivider;
      View summaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryDivider == null) {
        break missingId;
      }

      // Reached only when the four lookups and the nested summary bind have all succeeded.
      return new PoiCostFragmentBinding((LinearLayout) rootView, toolbar, summary, rowsContainer, summaryDivider);
    }
    // Only a break reaches this point, and id then names the first view that was not found in this
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
