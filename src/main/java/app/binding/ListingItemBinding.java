/*
 * Binds the listing_item layout: a LinearLayout root with a tvTitle TextView, a btnSeeMore
 * MaterialButton and an rvPois RecyclerView. inflate builds the tree first and bind resolves each
 * child by id. The binding stores only references and configures none of the views.
 */
package app.binding;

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
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class ListingItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialButton btnSeeMore;

  @NonNull
  public final RecyclerView rvPois;

  private ListingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull MaterialButton btnSeeMore, @NonNull RecyclerView rvPois) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnSeeMore = btnSeeMore;
    this.rvPois = rvPois;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied through parent
    // LayoutParams and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own view; attaching happens through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.listing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is tvTitle, btnSeeMore, rvPois. For example, a layout missing only rvPois gets
    // through the first two checks and then throws with rvPois's resource name.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btnSeeMore;
      MaterialButton btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.rvPois;
      RecyclerView rvPois = ViewBindings.findChildViewById(rootView, id);
      if (rvPois == null) {
        break missingId;
      }

      return new ListingItemBinding((LinearLayout) rootView, tvTitle, btnSeeMore, rvPois);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
