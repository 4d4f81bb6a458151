/*
 * Binds the review_summary layout, exposing four TextViews (tvRate, tvRateCount, tvDescription,
 * tvAction), the llAction FrameLayout and the ivIcon ImageView. Callers either inflate a new tree
 * through one of the two inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which resolves the six IDs one after another and stops at the first miss. The binding is
 * built only when all six are present, and a miss becomes an exception that names that ID.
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

public final class ReviewSummaryBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the same object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final FrameLayout llAction;

  @NonNull
  public final ImageView ivIcon;

  private ReviewSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRate, @NonNull TextView tvRateCount, @NonNull TextView tvDescription, @NonNull TextView tvAction, @NonNull FrameLayout llAction, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.tvRate = tvRate;
    this.tvRateCount = tvRateCount;
    this.tvDescription = tvDescription;
    this.tvAction = tvAction;
    this.llAction = llAction;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. A null
    // parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: tvRate, tvRateCount, tvDescription, tvAction, llAction,
      // ivIcon. Only the first missing one is ever reported.
      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateCount;
      TextView tvRateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRateCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.llAction;
      // llAction is typed as FrameLayout, so the view under that ID must be a FrameLayout or a
      // subclass of it.
      FrameLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The cast requires the layout root to be a
      // LinearLayout.
      return new ReviewSummaryBinding((LinearLayout) rootView, tvRate, tvRateCount, tvDescription, tvAction, llAction, ivIcon);
    }
    // id still holds the last ID that was assigned. For example, if tvRate through tvAction were
    // found but llAction was not, the message names llAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
