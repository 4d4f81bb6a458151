/*
 * View binding for the favorites layout. inflate builds the view tree, and bind looks up the list
 * and the toolbar by ID and wraps them with the LinearLayout root. bind stops at the first absent
 * child and throws NullPointerException naming that resource.
 */
package binding;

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
import ir.obredex.boom.toolbar.AppToolbar;

public final class FavoritesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final AppToolbar actionBar;

  private FavoritesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFavorites, @NonNull AppToolbar actionBar) {
    this.rootView = rootView;
    this.rvFavorites = rvFavorites;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that bind receives the layout's own root.
    // When attaching is requested, the root is added to the parent afterwards, so the parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup jump to one shared error path. id keeps the last ID
    // tried, so the message names the view that was missing.
    missingId: {
      id = R.id.rvFavorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.actionBar;
      AppToolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      return new FavoritesBinding((LinearLayout) rootView, rvFavorites, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
