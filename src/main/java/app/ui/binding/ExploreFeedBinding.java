/*
 * Binds the explore_feed layout, exposing an AppToolbar, a shadow view, two handle views, a
 * BoomLoadingErrorView and the rvContent RecyclerView on a LinearLayout root. Callers get an
 * instance from inflate, which inflates and then calls bind, or from bind on an existing tree.
 * bind checks six children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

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
import ir.obredex.boom.view.error.BoomLoadingErrorView;

public final class ExploreFeedBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar appToolbar;

  @NonNull
  public final View shadow;

  @NonNull
  public final View handleViewLeft;

  @NonNull
  public final View handleViewRight;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final RecyclerView rvContent;

  private ExploreFeedBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar appToolbar,
      @NonNull View shadow, @NonNull View handleViewLeft, @NonNull View handleViewRight,
      @NonNull BoomLoadingErrorView loadingErrorView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.shadow = shadow;
    this.handleViewLeft = handleViewLeft;
    this.handleViewRight = handleViewRight;
    this.loadingErrorView = loadingErrorView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent true leads to addView below and so needs
    // parent to be non-null, while false leaves the caller to add the root.
    View root = inflater.inflate(R.layout.explore_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbar;
      AppToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      // shadow, handleViewLeft and handleViewRight use the same ids as the bottom_sheet binding,
      // and each is searched for under this root only.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.handleViewLeft;
      View handleViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (handleViewLeft == null) {
        break missingId;
      }

      id = R.id.handleViewRight;
      View handleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (handleViewRight == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      // rvContent is the last child checked, so it is reported only when the five earlier views
      // are all present.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // All six fields are non-null when this runs, matching their annotations; the root must be a
      // LinearLayout or the cast throws.
      return new ExploreFeedBinding((LinearLayout) rootView, appToolbar, shadow, handleViewLeft,
          handleViewRight, loadingErrorView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
