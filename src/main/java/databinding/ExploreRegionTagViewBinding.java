/*
 * Wraps the explore_region_tag_view layout, whose LinearLayout root holds a single TextView for
 * the region name. The inflate overloads inflate the layout and call bind, which throws
 * NullPointerException naming tvRegionName if that view is not found under the root.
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
import ir.obredex.R;

public final class ExploreRegionTagViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRegionName;

  private ExploreRegionTagViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreRegionTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreRegionTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.explore_region_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreRegionTagViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID that can reach the throw is R.id.tvRegionName.
    missingId: {
      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // ClassCastException here if the bound root is not a LinearLayout.
      return new ExploreRegionTagViewBinding((LinearLayout) rootView, tvRegionName);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
