/*
 * Binds the link_text_item layout, holding its LinearLayout root and two TextViews, itemDetails
 * and timeTv. inflate produces the view tree and bind resolves both children once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class LinkTextItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final TextView timeTv;

  private LinkTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDetails, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.itemDetails = itemDetails;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root. It then adds it to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.link_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkTextItemBinding bind(@NonNull View rootView) {
    int id;
    // itemDetails is looked up before timeTv. Whichever is missing first leaves its id in id and
    // ends in a NullPointerException naming that resource.
    missingId: {
      id = R.id.itemDetails;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when both children were found.
      return new LinkTextItemBinding((LinearLayout) rootView, itemDetails, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
