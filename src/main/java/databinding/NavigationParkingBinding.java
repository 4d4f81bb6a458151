/*
 * Wraps the navigation_parking layout, exposing a FrameLayout close control, a plain View named
 * dismiss and a TextView for the parking count. inflate requires a parent, inflates the layout
 * directly into it and then binds that parent, so getRoot returns the caller's own ViewGroup. bind
 * throws NullPointerException naming the first of the three IDs it fails to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class NavigationParkingBinding implements ViewBinding {

  /**
   * Stored as a plain View, so no cast is needed and any view passed to bind is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout close;

  /**
   * Typed only as View, so the binding places no constraint on what kind of view carries this ID.
   */
  @NonNull
  public final View dismiss;

  @NonNull
  public final TextView parkingCount;

  private NavigationParkingBinding(@NonNull View rootView, @NonNull FrameLayout close, @NonNull View dismiss, @NonNull TextView parkingCount) {
    this.rootView = rootView;
    this.close = close;
    this.dismiss = dismiss;
    this.parkingCount = parkingCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationParkingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout's views to parent, so repeated calls keep
    // adding children to the same parent.
    inflater.inflate(R.layout.navigation_parking, parent);
    // The lookups run under parent, which is also what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static NavigationParkingBinding bind(@NonNull View rootView) {
    int id;
    // Order is close, dismiss, parkingCount; for example, if dismiss and parkingCount are both
    // missing, the message names dismiss.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dismiss;
      View dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.parkingCount;
      TextView parkingCount = ViewBindings.findChildViewById(rootView, id);
      if (parkingCount == null) {
        break missingId;
      }

      return new NavigationParkingBinding(rootView, close, dismiss, parkingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
