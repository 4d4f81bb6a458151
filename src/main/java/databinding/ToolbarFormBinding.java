/*
 * Binds a form layout made of the app's DetailedAppToolbar, an input TextView, a caption TextView
 * and a MaterialButton under a LinearLayout root. The inflate overloads create the tree and
 * delegate to bind, which looks up the four children in turn. The binding is built only when all
 * four are found; otherwise bind throws, naming the first missing ID. getRoot returns that
 * LinearLayout so the form can be placed in a window or container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.boom.toolbar.DetailedAppToolbar;

public final class ToolbarFormBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailedAppToolbar toolbar;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MaterialButton button;

  private ToolbarFormBinding(@NonNull LinearLayout rootView, @NonNull DetailedAppToolbar toolbar, @NonNull TextView input, @NonNull TextView caption, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.input = input;
    this.caption = caption;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, not the parent, which is
    // what bind must receive. The parent is joined afterwards only on request.
    View root = inflater.inflate(R.layout.toolbar_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.input;
      // The field is typed as TextView, so any TextView subclass with this ID binds here but is
      // reached only through the TextView API.
      TextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ToolbarFormBinding((LinearLayout) rootView, toolbar, input, caption, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
