/*
 * Binds the setting_clickable_text_row layout, holding its title TextView and icon ImageView under
 * a LinearLayout root. The inflate overloads create the tree without attaching, add it to a parent
 * when asked, and pass it to bind. bind resolves title and then icon, returns the binding when
 * both exist, and otherwise throws an exception naming the missing resource.
 */
package databinding;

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

public final class SettingClickableTextRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  private SettingClickableTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingClickableTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingClickableTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at inflation, so root is the inflated row. When attachToParent is true it is
    // attached explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_clickable_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingClickableTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is searched first. When it is missing the method throws without ever looking up
      // icon.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only with both views found. A root that is not a LinearLayout fails this cast.
      return new SettingClickableTextRowBinding((LinearLayout) rootView, title, icon);
    }
    // id holds the failing lookup's ID, for example icon when title resolved but icon did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
