/*
 * Binds the rated_item layout and exposes its nine required children as typed final fields on a
 * LinearLayout root. Inflating defers to bind, which resolves the children in a fixed order and
 * constructs the holder only after every lookup succeeds. The first lookup that returns null ends
 * the search, and its id is turned into a resource name for the thrown NullPointerException.
 * Fields are final and set once in the constructor.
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
import ir.obredex.R;

public final class RatedItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateCount;

  @NonNull
  public final View star;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private RatedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull ImageView ivThumbnail, @NonNull TextView tvRate, @NonNull TextView tvRateCount, @NonNull View star, @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivThumbnail = ivThumbnail;
    this.tvRate = tvRate;
    this.tvRateCount = tvRateCount;
    this.star = star;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. With attach false it returns the
    // inflated root itself, which bind needs, whereas attaching would hand back the parent.
    // addView below then attaches explicitly, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the child that was
    // missing. Example: if tvTitle through tvRate resolve but tvRateCount does not, the block
    // stops there and the message names tvRateCount, even if later ids are also absent.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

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

      id = R.id.star;
      View star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tvPriceRange;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tvPriceRangeIcon;
      TextView tvPriceRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RatedItemBinding((LinearLayout) rootView, tvTitle, tvSubtitle, ivThumbnail, tvRate, tvRateCount, star, tvPriceRange, tvPriceRangeIcon, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
