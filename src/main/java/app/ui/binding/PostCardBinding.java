/*
 * Binds the post_card layout, a ConstraintLayout card with image, pager, text and count views.
 * inflate creates the tree and hands it to bind, which casts the root, then resolves fourteen
 * child ids one after another. Each lookup that returns null jumps to a shared error path that
 * names the failing id in a NullPointerException. When all are found, they and the root go to the
 * private constructor. The field names do not always match the ids they are bound to, so the id
 * used in bind is the reference for what each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.boom.view.ThumbsCountView;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class PostCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a separate child; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound to the frame id.
   */
  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  /**
   * Bound to avatar_image.
   */
  @NonNull
  public final ImageView ivUser;

  /**
   * Bound to icon_image.
   */
  @NonNull
  public final ImageView ivReport;

  /**
   * Bound to the photo id; the only shaped image in this binding.
   */
  @NonNull
  public final ShapeableImageView ivCopyright;

  /**
   * Bound to left_slot.
   */
  @NonNull
  public final FrameLayout loadingPaginationFrame;

  /**
   * Bound to right_slot, a FrameLayout separate from pagerIndicator, which has its own id.
   */
  @NonNull
  public final FrameLayout flPagerIndicator;

  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  /**
   * Bound to post_list.
   */
  @NonNull
  public final RecyclerView rvImagesPager;

  @NonNull
  public final TextView title;

  /**
   * Bound to the subtitle id.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Bound to positive_count; viewDislike uses negative_count with the same view type.
   */
  @NonNull
  public final ThumbsCountView viewLike;

  @NonNull
  public final ThumbsCountView viewDislike;

  private PostCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout loadingFrame, @NonNull View divider, @NonNull ImageView coverImage,
      @NonNull ImageView ivUser, @NonNull ImageView ivReport,
      @NonNull ShapeableImageView ivCopyright, @NonNull FrameLayout loadingPaginationFrame,
      @NonNull FrameLayout flPagerIndicator, @NonNull IndefinitePagerIndicator pagerIndicator,
      @NonNull RecyclerView rvImagesPager, @NonNull TextView title, @NonNull TextView tvName,
      @NonNull ThumbsCountView viewLike, @NonNull ThumbsCountView viewDislike) {
    this.rootView = rootView;
    this.container = container;
    this.loadingFrame = loadingFrame;
    this.divider = divider;
    this.coverImage = coverImage;
    this.ivUser = ivUser;
    this.ivReport = ivReport;
    this.ivCopyright = ivCopyright;
    this.loadingPaginationFrame = loadingPaginationFrame;
    this.flPagerIndicator = flPagerIndicator;
    this.pagerIndicator = pagerIndicator;
    this.rvImagesPager = rvImagesPager;
    this.title = title;
    this.tvName = tvName;
    this.viewLike = viewLike;
    this.viewDislike = viewDislike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment stays manual. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(LayoutRes.post_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout whose tree contains all fourteen ids. Lookups run
   * in field order, so a maintainer adding a view should add its lookup, constructor parameter and
   * field together.
   */
  @NonNull
  public static PostCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ResourceIds.frame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.avatar_image;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = ResourceIds.icon_image;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // The declared type is ShapeableImageView. A view of another class under this id causes a
      // ClassCastException rather than a null, so it does not go through the missing-id path.
      id = ResourceIds.photo;
      ShapeableImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = ResourceIds.left_slot;
      FrameLayout loadingPaginationFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingPaginationFrame == null) {
        break missingId;
      }

      id = ResourceIds.right_slot;
      FrameLayout flPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flPagerIndicator == null) {
        break missingId;
      }

      id = ResourceIds.pager_indicator;
      IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = ResourceIds.post_list;
      RecyclerView rvImagesPager = ViewBindings.findChildViewById(rootView, id);
      if (rvImagesPager == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.positive_count;
      ThumbsCountView viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      id = ResourceIds.negative_count;
      ThumbsCountView viewDislike = ViewBindings.findChildViewById(rootView, id);
      if (viewDislike == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several adjacent
      // parameters share a type, for example the two FrameLayout slots and the two count views, so
      // a swap would still compile.
      return new PostCardBinding((ConstraintLayout) rootView, container, loadingFrame, divider, coverImage,
          ivUser, ivReport, ivCopyright, loadingPaginationFrame, flPagerIndicator, pagerIndicator, rvImagesPager, title,
          tvName, viewLike, viewDislike);
    }
    // For example, if right_slot is absent, id equals ResourceIds.right_slot here, and the views
    // from pager_indicator onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
