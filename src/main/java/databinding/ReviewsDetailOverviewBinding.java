/*
 * Binds the reviews_detail_overview layout, exposing two count TextViews, a RatingBar and five
 * ProgressBars under the IDs oneStar through fiveStar. The inflate overloads inflate detached,
 * optionally attach the root to a parent, and always finish in bind. bind resolves all eight
 * children in declaration order and creates the binding only when none is missing. The first
 * absent ID ends the sequence and is reported through a NullPointerException carrying its resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ReviewsDetailOverviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The five ProgressBar fields are filled in ascending order from oneStar to fiveStar. The
   * binding only stores them and sets no progress values itself.
   */
  @NonNull
  public final ProgressBar oneStar;

  @NonNull
  public final ProgressBar twoStar;

  @NonNull
  public final ProgressBar threeStar;

  @NonNull
  public final ProgressBar fourStar;

  @NonNull
  public final ProgressBar fiveStar;

  private ReviewsDetailOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingCount, @NonNull TextView reviewCount, @NonNull RatingBar ratingBar, @NonNull ProgressBar oneStar, @NonNull ProgressBar twoStar, @NonNull ProgressBar threeStar, @NonNull ProgressBar fourStar, @NonNull ProgressBar fiveStar) {
    this.rootView = rootView;
    this.ratingCount = ratingCount;
    this.reviewCount = reviewCount;
    this.ratingBar = ratingBar;
    this.oneStar = oneStar;
    this.twoStar = twoStar;
    this.threeStar = threeStar;
    this.fourStar = fourStar;
    this.fiveStar = fiveStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut. The root is returned unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the inflater returns the layout's own root. That
    // root is what gets attached below and bound afterwards.
    View root = inflater.inflate(R.layout.reviews_detail_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsDetailOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eight sequential lookups share one failure path. Each assigns id before searching so that
      // the thrown message can name the view that failed.
      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The ratingBar lookup is typed as RatingBar, so a different widget under this ID would not
      // satisfy the field's type.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The star bars are looked up from oneStar to fiveStar. If, for example, threeStar is
      // absent, oneStar and twoStar are found first and the exception names threeStar.
      id = R.id.oneStar;
      ProgressBar oneStar = ViewBindings.findChildViewById(rootView, id);
      if (oneStar == null) {
        break missingId;
      }

      id = R.id.twoStar;
      ProgressBar twoStar = ViewBindings.findChildViewById(rootView, id);
      if (twoStar == null) {
        break missingId;
      }

      id = R.id.threeStar;
      ProgressBar threeStar = ViewBindings.findChildViewById(rootView, id);
      if (threeStar == null) {
        break missingId;
      }

      id = R.id.fourStar;
      ProgressBar fourStar = ViewBindings.findChildViewById(rootView, id);
      if (fourStar == null) {
        break missingId;
      }

      id = R.id.fiveStar;
      ProgressBar fiveStar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStar == null) {
        break missingId;
      }

      // All eight references are non-null at this point. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ReviewsDetailOverviewBinding((LinearLayout) rootView, ratingCount, reviewCount, ratingBar, oneStar, twoStar, threeStar, fourStar, fiveStar);
    }
    // Only breaks reach this line, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
