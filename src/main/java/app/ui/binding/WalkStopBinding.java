/*
 * Binds the walk_stop layout: a LinearLayout root with a MaterialButton, three TextViews and a
 * ProgressBar. inflate builds the tree and passes its root to bind, which resolves the five
 * children in declaration order and throws with the first missing view's resource name. The
 * binding keeps final references, so the same views are returned for as long as the instance
 * lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class WalkStopBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar pbLoadingWalkDuration;

  @NonNull
  public final TextView walkDurationText;

  private WalkStopBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView captionText, @NonNull TextView subtitleText, @NonNull ProgressBar pbLoadingWalkDuration, @NonNull TextView walkDurationText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.pbLoadingWalkDuration = pbLoadingWalkDuration;
    this.walkDurationText = walkDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout view bind expects; attaching through
    // addView needs parent non-null.
    View root = inflater.inflate(R.layout.walk_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkStopBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so that a break leaves it on the first absent view; later
    // views are not searched.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pbLoadingWalkDuration;
      // Cast to ProgressBar at this assignment; a different view class under this ID throws
      // ClassCastException rather than the missing-ID error.
      ProgressBar pbLoadingWalkDuration = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingWalkDuration == null) {
        break missingId;
      }

      id = R.id.walkDurationText;
      TextView walkDurationText = ViewBindings.findChildViewById(rootView, id);
      if (walkDurationText == null) {
        break missingId;
      }

      return new WalkStopBinding((LinearLayout) rootView, actionButton, captionText, subtitleText, pbLoadingWalkDuration, walkDurationText);
    }
    // Only a break reaches this; getResourceName converts id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
