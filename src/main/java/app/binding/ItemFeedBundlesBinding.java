/*
 * Inflates or binds the item_feed_bundles layout, whose LinearLayout root contains a RecyclerView
 * exposed as rvBundles. The binding only holds references and sets no adapter or layout manager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ItemFeedBundlesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBundles;

  private ItemFeedBundlesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBundles) {
    this.rootView = rootView;
    this.rvBundles = rvBundles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the view is created detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_bundles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBundlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView. A null result means the layout lacks rvBundles,
      // and the code after the labeled block throws NullPointerException naming that id.
      id = R.id.rvBundles;
      RecyclerView rvBundles = ViewBindings.findChildViewById(rootView, id);
      if (rvBundles == null) {
        break missingId;
      }

      return new ItemFeedBundlesBinding((LinearLayout) rootView, rvBundles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
