/*
 * Binds the category layout, exposing two buttons, three text views and an image under a
 * LinearLayout root. Inflation and binding form one path. Either inflate overload inflates the
 * layout and hands the root to bind. bind resolves the six children in declaration order and
 * throws NullPointerException naming the first missing one, so callers get a binding only when all
 * six are present.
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
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class CategoryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * These public final views are set once by bind and are never null afterwards.
   */
  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnPublicPrivate;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvListInfo;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final TextView tvListDescription;

  private CategoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnPublicPrivate, @NonNull TextView tvListName, @NonNull TextView tvListInfo, @NonNull ImageView ivListImage, @NonNull TextView tvListDescription) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnPublicPrivate = btnPublicPrivate;
    this.tvListName = tvListName;
    this.tvListInfo = tvListInfo;
    this.ivListImage = ivListImage;
    this.tvListDescription = tvListDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. Only attachToParent
    // attaches it, and then the parent must not be null.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup jumps past the return to the throw, leaving id set
    // to the view that was not found.
    missingId: {
      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnPublicPrivate;
      MaterialButton btnPublicPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicPrivate == null) {
        break missingId;
      }

      id = R.id.tvListName;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = R.id.tvListInfo;
      TextView tvListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvListInfo == null) {
        break missingId;
      }

      id = R.id.ivListImage;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      // This is the last lookup: if only tvListDescription is absent, the five before it were
      // found and the error names tvListDescription.
      id = R.id.tvListDescription;
      TextView tvListDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvListDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CategoryBinding((LinearLayout) rootView, btnEdit, btnPublicPrivate, tvListName, tvListInfo, ivListImage, tvListDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
