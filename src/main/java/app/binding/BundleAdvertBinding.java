/*
 * Binds the bundle_advert layout, giving typed access to the advert frame and image under a
 * LinearLayout root. Both inflate overloads end in bind, which checks each required child in turn
 * and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class BundleAdvertBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final ImageView ivAdvert;

  private BundleAdvertBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdvert, @NonNull ImageView ivAdvert) {
    this.rootView = rootView;
    this.flAdvert = flAdvert;
    this.ivAdvert = ivAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The view is added on
    // the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bundle_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleAdvertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below the root. The first null breaks out here with id holding the
    // missing view's id, so if flAdvert exists but ivAdvert does not, the error names ivAdvert.
    missingId: {
      id = R.id.flAdvert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      id = R.id.ivAdvert;
      ImageView ivAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvert == null) {
        break missingId;
      }

      return new BundleAdvertBinding((LinearLayout) rootView, flAdvert, ivAdvert);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
