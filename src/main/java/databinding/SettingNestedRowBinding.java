/*
 * Binds the setting_nested_row layout: three TextViews (caption, tvDescription, title), an
 * ImageView and a badge view held only as a plain View. The inflate overloads inflate detached,
 * optionally add the root to a parent, and always delegate to bind. bind resolves five IDs in
 * order and constructs the binding only when all exist. A miss raises a NullPointerException
 * carrying the first missing resource name.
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

public final class SettingNestedRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView image;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View rrvBadge;

  @NonNull
  public final TextView title;

  private SettingNestedRowBinding(@NonNull LinearLayout rootView, @NonNull TextView caption, @NonNull TextView tvDescription, @NonNull ImageView image, @NonNull View rrvBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.tvDescription = tvDescription;
    this.image = image;
    this.rrvBadge = rrvBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNestedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut that returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNestedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the row, not the parent, is returned. A true
    // attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_nested_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNestedRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go caption, tvDescription, image, rrvBadge, title, and the first null decides the
      // reported ID.
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rrvBadge;
      // Because the target type is View, any widget under the rrvBadge ID satisfies this lookup.
      // Only its absence breaks.
      View rrvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rrvBadge == null) {
        break missingId;
      }

      // title is looked up last. A layout that is missing only title gets through four lookups
      // before failing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child is present at this point. A root that is not a LinearLayout fails this cast.
      return new SettingNestedRowBinding((LinearLayout) rootView, caption, tvDescription, image, rrvBadge, title);
    }
    // id names the failing lookup, for example image if caption and tvDescription were found but
    // image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
