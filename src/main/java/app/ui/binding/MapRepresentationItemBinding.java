/*
 * Wraps the map_representation_item layout, whose FrameLayout root holds an icon, a title, and two
 * plain views named indicator and overlay. The single inflate overload inflates the layout and
 * finishes in bind, which finds the four children in order and builds the holder, or throws naming
 * the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class MapRepresentationItemBinding implements ViewBinding {

  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings, and returned as
   * such by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View indicator;

  @NonNull
  public final View overlay;

  private MapRepresentationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull View indicator, @NonNull View overlay) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.indicator = indicator;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must pass a parent argument here; null is allowed when attachToParent is false, and
   * then the root gets no layout params from a parent.
   */
  @NonNull
  public static MapRepresentationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; addView attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_representation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRepresentationItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a break reports the right view. If icon and title are
    // found but indicator is not, id is R.id.indicator, overlay is skipped, and the message names
    // indicator.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Typed as View, so any widget class with this id passes the lookup.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; a LinearLayout or other root fails this cast.
      return new MapRepresentationItemBinding((FrameLayout) rootView, icon, title, indicator, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
