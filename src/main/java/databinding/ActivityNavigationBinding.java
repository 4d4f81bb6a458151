/*
 * Holds typed references to the root FrameLayout and five required child views of the
 * activity_navigation layout. Both inflate overloads end in bind, which looks up each child by id
 * and builds the object only when all five are found. Otherwise it throws with the resource name
 * of the first id that was missing. The fields are final, so a binding always points to the same
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;

public final class ActivityNavigationBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NavigationView sheet;

  /**
   * Typed as plain View, so a view of any type that carries this id passes the lookup.
   */
  @NonNull
  public final View mapView;

  @NonNull
  public final ViewStub androidAutoStub;

  @NonNull
  public final NavigationPicInPicView mainView;

  @NonNull
  public final ProgressBar loadingView;

  private ActivityNavigationBinding(@NonNull FrameLayout rootView, @NonNull NavigationView sheet, @NonNull View mapView, @NonNull ViewStub androidAutoStub, @NonNull NavigationPicInPicView mainView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.sheet = sheet;
    this.mapView = mapView;
    this.androidAutoStub = androidAutoStub;
    this.mainView = mainView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take layout params from it, and the next lines do the
    // attaching. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the failing id. Views after it are not looked up.
    missingId: {
      id = R.id.sheet;
      NavigationView sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.mapView;
      View mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.androidAutoStub;
      ViewStub androidAutoStub = ViewBindings.findChildViewById(rootView, id);
      if (androidAutoStub == null) {
        break missingId;
      }

      id = R.id.mainView;
      NavigationPicInPicView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityNavigationBinding((FrameLayout) rootView, sheet, mapView, androidAutoStub, mainView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
