/*
 * Gives typed access to the seven child views of the item_search layout: two RecyclerViews for
 * images and action buttons, three TextViews for title, subtitle and distance, and two ImageViews
 * for an icon and a badge. Each inflate overload inflates the layout and hands the root to bind,
 * which looks up every child in a fixed order and either returns a complete holder or throws
 * naming the first absent view. Because every field is final and set once, the holder keeps
 * pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ItemSearchBinding implements ViewBinding {

  /**
   * Kept private and returned through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView actionButtonsView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivAdvertBadge;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvImages, @NonNull RecyclerView actionButtonsView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvDistance, @NonNull ImageView ivIcon, @NonNull ImageView ivAdvertBadge) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.actionButtonsView = actionButtonsView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDistance = tvDistance;
    this.ivIcon = ivIcon;
    this.ivAdvertBadge = ivAdvertBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes get no params to live in; the
    // caller is expected to give it params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation so that the inflater returns the layout root itself
    // rather than the parent; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still set
    // to the view that was not found. If tvDistance is missing, id is R.id.tvDistance and ivIcon
    // and ivAdvertBadge are never looked up; if several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.rvImages;
      // The lookup searches below the root; a view that has the id but a different class fails
      // with a ClassCastException at this assignment rather than with the missing-view exception.
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.actionButtonsView;
      RecyclerView actionButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivAdvertBadge;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to LinearLayout, so a layout with another
      // root type fails here.
      return new ItemSearchBinding((LinearLayout) rootView, rvImages, actionButtonsView, tvTitle, tvSubtitle, tvDistance, ivIcon, ivAdvertBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
