/*
 * Inflates or wraps the poi_tab layout and binds a title TextView and an icon ImageView under a
 * LinearLayout root. Every instance comes from bind, whether inflate or a caller supplies the
 * view, and bind throws naming the first missing ID instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiTabBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poiTabTitle;

  @NonNull
  public final ImageView poiTabIcon;

  /**
   * Private so every instance comes from bind with both views already checked.
   */
  private PoiTabBinding(@NonNull LinearLayout rootView, @NonNull TextView poiTabTitle, @NonNull ImageView poiTabIcon) {
    this.rootView = rootView;
    this.poiTabTitle = poiTabTitle;
    this.poiTabIcon = poiTabIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a caller passing attachToParent true must also pass a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.poi_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTabBinding bind(@NonNull View rootView) {
    int id;
    // If poiTabTitle is missing, id is R.id.poiTabTitle on exit, so the message names the title,
    // and the icon is never looked up.
    missingId: {
      id = R.id.poiTabTitle;
      TextView poiTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTabTitle == null) {
        break missingId;
      }

      id = R.id.poiTabIcon;
      ImageView poiTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiTabIcon == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new PoiTabBinding((LinearLayout) rootView, poiTabTitle, poiTabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
