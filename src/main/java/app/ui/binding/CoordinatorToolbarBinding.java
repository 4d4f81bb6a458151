/*
 * Inflates or wraps a layout with a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar, a toolbar, a header section and a list, and exposes them as typed fields. inflate
 * creates the tree and hands it to bind, which resolves five children in order and throws on the
 * first one that is absent. contentLayout comes from the root cast rather than a lookup, so it is
 * the same object getRoot() returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.favorite.category.EditSavedPlaceCategoryHeaderSectionView;

import app.res.R;

public final class CoordinatorToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final EditSavedPlaceCategoryHeaderSectionView headerSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  private CoordinatorToolbarBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull AppToolbar toolbar,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull EditSavedPlaceCategoryHeaderSectionView headerSection,
      @NonNull RecyclerView recyclerView, @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.headerSection = headerSection;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added to parent when attachToParent is true. parent
    // must then be non-null, and the returned binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.l_app_bar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if the app bar and toolbar are found but
    // header_section is not, the break leaves id at header_section and the message names it. The
    // list and collapsing toolbar are then never checked.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.header_section;
      EditSavedPlaceCategoryHeaderSectionView headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      // ButtonListBinding uses the same ID, but each search covers only the views under the given
      // rootView, so the two layouts do not clash.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // root and contentLayout receive the same CoordinatorLayout instance.
      return new CoordinatorToolbarBinding((CoordinatorLayout) rootView, appBarLayout, toolbar,
          contentLayout, headerSection, recyclerView, collapsingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
