/*
 * Holds the views of the list_text layout: title, subtitle and description TextViews and a
 * RecyclerView for a horizontal list, all under a LinearLayout root. Each inflate overload
 * inflates the layout and calls bind, which looks up the four children in order and either builds
 * the holder or throws with the first missing view's name. The views are found once, and the
 * holder's final fields keep those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ListTextBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView rvHorizontalList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ListTextBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull RecyclerView rvHorizontalList, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.description = description;
    this.rvHorizontalList = rvHorizontalList;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the caller must supply layout params and placement when
    // adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is what reaches bind; addView
    // attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTextBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets the single error path report exactly which view was
    // absent. With description found and rvHorizontalList missing, id is R.id.rvHorizontalList,
    // title and subtitle are skipped, and the message names rvHorizontalList.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.rvHorizontalList;
      RecyclerView rvHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalList == null) {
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

      // All four views were found; a layout root other than LinearLayout fails at this cast.
      return new ListTextBinding((LinearLayout) rootView, description, rvHorizontalList, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
