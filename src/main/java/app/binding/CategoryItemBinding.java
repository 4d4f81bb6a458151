/*
 * Binds the category_item layout, which holds ten child views under a LinearLayout root: a
 * checkbox, a divider, four text views and four images. Both inflate overloads feed bind. bind
 * finds all ten in order and fails on the first missing one, so every field of a returned binding
 * is a view that was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class CategoryItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The divider is typed as plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Both text pairs are required, title with subtitle and tvName with tvDetails, so a layout
   * holding only one pair fails in bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final ImageView ivIcon;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull View divider, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull ImageView ivBadge, @NonNull ImageView ivOptions, @NonNull TextView tvName, @NonNull TextView tvDetails, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.ivBadge = ivBadge;
    this.ivOptions = ivOptions;
    this.tvName = tvName;
    this.tvDetails = tvDetails;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent only for layout params; addView below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // For example, if ivBadge is absent, checkBox through icon were already found. The break
      // leaves id = R.id.ivBadge, and the remaining three ids are never searched.
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new CategoryItemBinding((LinearLayout) rootView, checkBox, divider, title, subtitle, icon, ivBadge, ivOptions, tvName, tvDetails, ivIcon);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
