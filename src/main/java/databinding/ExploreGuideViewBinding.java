/*
 * Wraps the explore_guide_view layout: a LinearLayout root with a header text, a header image and
 * a guides text. The inflate overloads build the layout and delegate to bind, which finds the
 * three views in order and throws on the first missing one.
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

public final class ExploreGuideViewBinding implements ViewBinding {

  /**
   * The LinearLayout that bind received; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvGuides;

  private ExploreGuideViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader, @NonNull ImageView ivHeader, @NonNull TextView tvGuides) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.ivHeader = ivHeader;
    this.tvGuides = tvGuides;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if any, still shapes the layout params; with
    // attachToParent true, the next line needs parent to be non-null.
    View root = inflater.inflate(R.layout.explore_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw below, with id left on the view that
    // was not found; for example, a missing tvGuides is reported only after tvHeader and ivHeader
    // have been found.
    missingId: {
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvGuides;
      TextView tvGuides = ViewBindings.findChildViewById(rootView, id);
      if (tvGuides == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout.
      return new ExploreGuideViewBinding((LinearLayout) rootView, tvHeader, ivHeader, tvGuides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
