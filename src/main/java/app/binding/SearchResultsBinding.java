/*
 * Inflates or wraps the search_results layout and exposes a ConstraintLayout Guideline, a
 * MaterialButton and a RecyclerView on a LinearLayout root. Both inflate overloads hand the
 * created tree to bind, which looks up the three children in order and builds the holder only when
 * each is present. A missing child ends binding with a NullPointerException naming its resource
 * entry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class SearchResultsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton toolbarButton;

  @NonNull
  public final RecyclerView rvSearchResults;

  private SearchResultsBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline, @NonNull MaterialButton toolbarButton, @NonNull RecyclerView rvSearchResults) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.toolbarButton = toolbarButton;
    this.rvSearchResults = rvSearchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the results root for bind. Attaching follows only if
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the message names the first absent child. Example: a missing
    // guideline is reported even if the button and list are also missing, since the block exits
    // before reaching them.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.toolbarButton;
      MaterialButton toolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      return new SearchResultsBinding((LinearLayout) rootView, guideline, toolbarButton, rvSearchResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
