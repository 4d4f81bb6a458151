/*
 * Exposes the grouped_list layout's groupLoading progress bar, the groupConnectionError and
 * groupTaxiNotAvailable views, the footerText label and the list RecyclerView over a LinearLayout
 * root. Both inflate overloads end in bind. bind finds the five children by id in order and throws
 * on the first absent one, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class GroupedListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar groupLoading;

  @NonNull
  public final View groupConnectionError;

  @NonNull
  public final View groupTaxiNotAvailable;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView list;

  private GroupedListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar groupLoading, @NonNull View groupConnectionError, @NonNull View groupTaxiNotAvailable, @NonNull TextView footerText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.groupConnectionError = groupConnectionError;
    this.groupTaxiNotAvailable = groupTaxiNotAvailable;
    this.footerText = footerText;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent's layout params apply. The root is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.grouped_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupLoading;
      ProgressBar groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      // groupConnectionError and groupTaxiNotAvailable are typed as plain View, so any view class
      // with these ids passes the lookup.
      id = R.id.groupConnectionError;
      View groupConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectionError == null) {
        break missingId;
      }

      id = R.id.groupTaxiNotAvailable;
      View groupTaxiNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (groupTaxiNotAvailable == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The list is checked last. For example, with every other view present but list missing, id
      // is R.id.list when the block is left and the message names it.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new GroupedListBinding((LinearLayout) rootView, groupLoading, groupConnectionError, groupTaxiNotAvailable, footerText, list);
    }
    // Reached only by a break, so id always holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
