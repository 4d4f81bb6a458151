/*
 * Binds a ConstraintLayout-rooted layout holding a card, an overlay frame, three image views and a
 * progress bar. inflate creates the tree from LayoutRes.cardProgress without attaching it,
 * optionally adds it to parent, then calls bind. bind looks up the six children in declaration
 * order and stops at the first missing one, throwing a NullPointerException that names its
 * resource. Only after all six are found is the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout frameOverlay;

  /**
   * Comes from ResourceIds.firstImage, while secondImage and ivRetry come from secondImage and
   * thirdImage, so field names and ids do not line up one to one.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ProgressBar pbLoading;

  private CardProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout frameOverlay, @NonNull ImageView ivClose, @NonNull ImageView secondImage,
      @NonNull ImageView ivRetry, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.card = card;
    this.frameOverlay = frameOverlay;
    this.ivClose = ivClose;
    this.secondImage = secondImage;
    this.ivRetry = ivRetry;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(LayoutRes.cardProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each step stores the id first, so that on break id still names the view that was not
      // found.
      id = ResourceIds.card;
      CardView card = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.frame;
      FrameLayout frameOverlay = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = ResourceIds.firstImage;
      ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.thirdImage;
      ImageView ivRetry = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ProgressBar pbLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new CardProgressBinding((ConstraintLayout) rootView, card, frameOverlay, ivClose,
          secondImage, ivRetry, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
