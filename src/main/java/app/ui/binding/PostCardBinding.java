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

/**
 * Binding for post_card. Fifteen fields are required, and bind either resolves every one or throws
 * on the first one missing.
 */
public final class PostCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FrameLayout leftSlot;

  @NonNull
  public final FrameLayout rightSlot;

  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ThumbsCountView positiveCount;

  @NonNull
  public final ThumbsCountView negativeCount;

  private PostCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frame, @NonNull View divider, @NonNull ImageView coverImage,
      @NonNull ImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull ShapeableImageView photo, @NonNull FrameLayout leftSlot,
      @NonNull FrameLayout rightSlot, @NonNull IndefinitePagerIndicator pagerIndicator,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull ThumbsCountView positiveCount, @NonNull ThumbsCountView negativeCount) {
    this.rootView = rootView;
    this.container = container;
    this.frame = frame;
    this.divider = divider;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.photo = photo;
    this.leftSlot = leftSlot;
    this.rightSlot = rightSlot;
    this.pagerIndicator = pagerIndicator;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.positiveCount = positiveCount;
    this.negativeCount = negativeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects. Parent, if given, only supplies layout params. Passing attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(LayoutRes.post_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first missing one. The
   * NullPointerException names only that view; later views are not checked.
   */
  @NonNull
  public static PostCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ResourceIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ResourceIds.left_slot;
      FrameLayout leftSlot = ViewBindings.findChildViewById(rootView, id);
      if (leftSlot == null) {
        break missingId;
      }

      id = ResourceIds.right_slot;
      FrameLayout rightSlot = ViewBindings.findChildViewById(rootView, id);
      if (rightSlot == null) {
        break missingId;
      }

      id = ResourceIds.pager_indicator;
      IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The list field is bound to the post_list id, so a missing list is reported under that
      // name.
      id = ResourceIds.post_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.positive_count;
      ThumbsCountView positiveCount = ViewBindings.findChildViewById(rootView, id);
      if (positiveCount == null) {
        break missingId;
      }

      id = ResourceIds.negative_count;
      ThumbsCountView negativeCount = ViewBindings.findChildViewById(rootView, id);
      if (negativeCount == null) {
        break missingId;
      }

      // Every child was found by this point. The root cast repeats the one done for container, so
      // it cannot fail here.
      return new PostCardBinding((ConstraintLayout) rootView, container, frame, divider, coverImage,
          avatarImage, iconImage, photo, leftSlot, rightSlot, pagerIndicator, list, title,
          subtitle, positiveCount, negativeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
