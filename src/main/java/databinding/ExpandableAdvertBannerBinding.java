/*
 * Wraps the expandable_advert_banner layout: a LinearLayout root plus six child views looked up by
 * ID and kept in typed final fields. Callers get an instance from either inflate overload, which
 * builds the tree and hands it to bind, or call bind directly on a tree that is already inflated.
 * bind checks every required ID in a fixed order and throws NullPointerException naming the first
 * one it cannot find, so a returned instance has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class ExpandableAdvertBannerBinding implements ViewBinding {

  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flExpandedContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final FrameLayout flCollapsedContainer;

  @NonNull
  public final TextView tvCollapsed;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final FrameLayout rootContainer;

  private ExpandableAdvertBannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flExpandedContainer, @NonNull ImageView ivBanner, @NonNull FrameLayout flCollapsedContainer, @NonNull TextView tvCollapsed, @NonNull MaterialButton closeButton, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.flExpandedContainer = flExpandedContainer;
    this.ivBanner = ivBanner;
    this.flCollapsedContainer = flCollapsedContainer;
    this.tvCollapsed = tvCollapsed;
    this.closeButton = closeButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableAdvertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableAdvertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the parent still supplies
    // layout params while attaching is left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable_advert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableAdvertBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its check, so a break leaves id holding the first missing
    // one; a layout lacking only ivBanner exits after flExpandedContainer is found, with id equal
    // to R.id.ivBanner.
    missingId: {
      id = R.id.flExpandedContainer;
      FrameLayout flExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExpandedContainer == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.flCollapsedContainer;
      FrameLayout flCollapsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsedContainer == null) {
        break missingId;
      }

      id = R.id.tvCollapsed;
      TextView tvCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsed == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ExpandableAdvertBannerBinding((LinearLayout) rootView, flExpandedContainer, ivBanner, flCollapsedContainer, tvCollapsed, closeButton, rootContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
