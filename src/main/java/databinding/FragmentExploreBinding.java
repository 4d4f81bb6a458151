/*
 * Wraps the fragment_explore layout: a LinearLayout root holding a BoomLoadingErrorView, a locate
 * MaterialButton and a RecyclerView. Both inflate overloads inflate the layout and call bind,
 * which checks the three IDs in that order and throws on the first one not found. The binding only
 * holds references; listeners, adapters and state for these views are set elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

public final class FragmentExploreBinding implements ViewBinding {

  /**
   * The view handed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final MaterialButton locateButton;

  /**
   * Only looked up here; an adapter and layout manager must be supplied by the user of this
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentExploreBinding(@NonNull LinearLayout rootView, @NonNull BoomLoadingErrorView loadingErrorView, @NonNull MaterialButton locateButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingErrorView = loadingErrorView;
    this.locateButton = locateButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving an unattached view with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only provides layout params; the addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loadingErrorView, locateButton, then recyclerView, and a break leaves id on the
    // first missing one; a layout lacking locateButton fails with R.id.locateButton even if
    // recyclerView is also absent.
    missingId: {
      id = R.id.loadingErrorView;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.locateButton;
      MaterialButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached with all three views found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentExploreBinding((LinearLayout) rootView, loadingErrorView, locateButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
