/*
 * Inflates or wraps the search_query layout and exposes its three text views on a LinearLayout
 * root. inflate passes the created tree to bind, which finds tvFixText, tvQuery and tvFixLabel in
 * that order. The holder is built only if none is missing; the first missing one is reported by
 * resource name in a NullPointerException.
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

public final class SearchQueryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFixText;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvFixLabel;

  private SearchQueryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFixText, @NonNull TextView tvQuery, @NonNull TextView tvFixLabel) {
    this.rootView = rootView;
    this.tvFixText = tvFixText;
    this.tvQuery = tvQuery;
    this.tvFixLabel = tvFixLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the query row itself, which bind needs. A requested
    // attach is done by addView, so parent is required then.
    View root = inflater.inflate(R.layout.search_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchQueryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. If only tvFixLabel is absent, the first two lookups
    // succeed and the error names tvFixLabel.
    missingId: {
      id = R.id.tvFixText;
      TextView tvFixText = ViewBindings.findChildViewById(rootView, id);
      if (tvFixText == null) {
        break missingId;
      }

      id = R.id.tvQuery;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tvFixLabel;
      TextView tvFixLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixLabel == null) {
        break missingId;
      }

      return new SearchQueryBinding((LinearLayout) rootView, tvFixText, tvQuery, tvFixLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
