/*
 * Inflates or wraps the poi_chip_view layout and keeps typed references to its name TextView,
 * close ImageView and container FrameLayout. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when all three are found. Otherwise it throws an
 * exception that names the first ID that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiChipViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout llContainer;

  private PoiChipViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivClose, @NonNull FrameLayout llContainer) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root as the inflated
    // view itself. parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.poi_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiChipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException.
      return new PoiChipViewBinding((LinearLayout) rootView, tvName, ivClose, llContainer);
    }
    // Reached only through a break. id holds the ID of the first lookup that returned null; for
    // example, it is ivClose if tvName was found but ivClose was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
