/*
 * Binds the walk_navigation layout to typed fields: a LinearLayout root holding a title, an ETA
 * text, a start button, a walking-distance text and a loading spinner. Both inflate methods
 * inflate without attaching, add the root to the parent themselves when asked, and pass the view
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * five are found. The first missing view ends the lookup, and its resource name goes into a
 * NullPointerException.
 */
package navigation.databinding;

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

public final class WalkNavigationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView eta;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView walkingDistance;

  @NonNull
  public final ProgressBar walkingLoading;

  private WalkNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView eta, @NonNull MaterialButton startButton, @NonNull TextView walkingDistance, @NonNull ProgressBar walkingLoading) {
    this.rootView = rootView;
    this.title = title;
    this.eta = eta;
    this.startButton = startButton;
    this.walkingDistance = walkingDistance;
    this.walkingLoading = walkingLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflating; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.walk_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkNavigationBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.walkingDistance;
      TextView walkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistance == null) {
        break missingId;
      }

      id = R.id.walkingLoading;
      ProgressBar walkingLoading = ViewBindings.findChildViewById(rootView, id);
      if (walkingLoading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws a ClassCastException.
      return new WalkNavigationBinding((LinearLayout) rootView, title, eta, startButton, walkingDistance, walkingLoading);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
