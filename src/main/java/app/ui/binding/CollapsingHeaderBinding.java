/*
 * Binds the collapsing_header layout: a CoordinatorLayout root holding an app bar, collapsing
 * toolbar, header section, background image, loading/error view and a RecyclerView. inflate builds
 * the tree detached, optionally adds it to the parent, and passes the root to bind. bind checks
 * six child IDs in a fixed order and throws a NullPointerException carrying the resource name of
 * the first one absent, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.view.error.BoomLoadingErrorView;
import ir.obredex.presentation.favorite.category.publics.details.PublicPlaceCategoryDetailsHeaderSectionView;

/** View binding for the collapsing_header layout. */
public final class CollapsingHeaderBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  /**
   * Points at the same CoordinatorLayout as root; both come from the one rootView passed to bind.
   */
  public final CoordinatorLayout coordinator;

  public final PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection;

  public final AppCompatImageView backgroundImage;

  public final BoomLoadingErrorView loadingErrorView;

  public final RecyclerView recyclerView;

  public final CollapsingToolbarLayout collapsingToolbar;

  private CollapsingHeaderBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
      CoordinatorLayout coordinator, PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection,
      AppCompatImageView backgroundImage, BoomLoadingErrorView loadingErrorView, RecyclerView recyclerView,
      CollapsingToolbarLayout collapsingToolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.editHeaderSection = editHeaderSection;
    this.backgroundImage = backgroundImage;
    this.loadingErrorView = loadingErrorView;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards makes root the layout's own top
    // view whatever attachToParent is; parent may be null only when attachToParent is false.
    View root = inflater.inflate(LayoutRes.collapsing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingHeaderBinding bind(View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the view that came back null;
    // the first miss in this order wins, for example a missing app bar reports ResourceIds.app_bar
    // even when the RecyclerView is missing too.
    missingId: {
      id = ResourceIds.app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The cast happens after the app bar is found but before the other lookups, so a root of the
      // wrong type that does contain an app bar fails with ClassCastException rather than a
      // missing-ID message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = ResourceIds.header_section;
      PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (editHeaderSection == null) {
        break missingId;
      }
      id = ResourceIds.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = ResourceIds.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }
      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBarLayout, coordinator,
          editHeaderSection, backgroundImage, loadingErrorView, recyclerView, collapsingToolbar);
    }
    // Only reached through a break, when id holds the ID that was not found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
