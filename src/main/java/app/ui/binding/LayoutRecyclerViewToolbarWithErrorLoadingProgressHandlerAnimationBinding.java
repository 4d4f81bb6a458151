/*
 * Binds the layout_recycler_view_toolbar_with_error_loading_progress_handler_animation layout,
 * giving typed access to its toolbar, its loading and error view, two RecyclerViews for tags and
 * images, and a pagination progress view. The inflate overloads inflate that layout and pass the
 * root to bind, which finds the five children in order and builds the holder, or throws with the
 * name of the first one it cannot find. The fields are final, so a holder always refers to the
 * views found at bind time.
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
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

public final class LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailedAppToolbar toolbar;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final RecyclerView rvGalleryTags;

  @NonNull
  public final RecyclerView rvGalleryImages;

  /**
   * Typed as a plain View, so any widget class carrying the pbPagination id satisfies the lookup.
   */
  @NonNull
  public final View pbPagination;

  private LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding(@NonNull LinearLayout rootView, @NonNull DetailedAppToolbar toolbar, @NonNull BoomLoadingErrorView loadingErrorView, @NonNull RecyclerView rvGalleryTags, @NonNull RecyclerView rvGalleryImages, @NonNull View pbPagination) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingErrorView = loadingErrorView;
    this.rvGalleryTags = rvGalleryTags;
    this.rvGalleryImages = rvGalleryImages;
    this.pbPagination = pbPagination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving layout params and placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned view is always the
    // layout root that bind expects; a true attachToParent then adds it with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_view_toolbar_with_error_loading_progress_handler_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it holds the id of the view
    // that was absent. For example, if the toolbar is missing the very first check breaks, the
    // other four lookups are skipped, and the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      // The found view must be a DetailedAppToolbar; a view with this id but another class fails
      // with a ClassCastException at this assignment.
      DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.rvGalleryTags;
      RecyclerView rvGalleryTags = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryTags == null) {
        break missingId;
      }

      id = R.id.rvGalleryImages;
      RecyclerView rvGalleryImages = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryImages == null) {
        break missingId;
      }

      id = R.id.pbPagination;
      View pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding((LinearLayout) rootView, toolbar, loadingErrorView, rvGalleryTags, rvGalleryImages, pbPagination);
    }
    // getResourceName converts the stored id into its package:type/name string so the exception
    // tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
