/*
 * Binds the list_with_header layout: a ConstraintLayout root with an image, progress bar,
 * error-state view, toolbar and two RecyclerViews. inflate builds the tree detached, optionally
 * adds it to parent, and hands the root to bind. bind casts the root first, then looks up six
 * children by ID in a fixed order, throwing a NullPointerException with the resource name of the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

/** View binding for the list_with_header layout. */
public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Same object as root; both come from the single rootView passed to bind.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView image;

  public final ProgressBar progressBar;

  public final LoadingErrorStateView errorStateView;

  public final AppToolbar toolbar;

  public final RecyclerView rvStopTrips;

  public final RecyclerView secondaryList;

  private ListScreenBinding(ConstraintLayout root, ConstraintLayout container,
      AppCompatImageView image, ProgressBar progressBar, LoadingErrorStateView errorStateView,
      AppToolbar toolbar, RecyclerView rvStopTrips, RecyclerView secondaryList) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.progressBar = progressBar;
    this.errorStateView = errorStateView;
    this.toolbar = toolbar;
    this.rvStopTrips = rvStopTrips;
    this.secondaryList = secondaryList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards keeps the inflated root as the
    // view given to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id first, so breaking out of this block leaves id on the
    // first missing view in the order shown.
    missingId: {
      // The cast is the first step, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ResourceIds.list_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ResourceIds.list_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ResourceIds.list_error_state;
      LoadingErrorStateView errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      id = ResourceIds.list_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = ResourceIds.list_recycler;
      // Filled from ResourceIds.list_recycler; secondaryList below is a second RecyclerView found
      // under its own ID.
      RecyclerView rvStopTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvStopTrips == null) {
        break missingId;
      }
      id = ResourceIds.list_secondary_recycler;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }
      return new ListScreenBinding((ConstraintLayout) rootView, container, image,
          progressBar, errorStateView, toolbar, rvStopTrips, secondaryList);
    }
    // Only reached through a break; getResourceName turns the stored id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
