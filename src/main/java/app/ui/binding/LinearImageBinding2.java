/*
 * Binds a linear-layout root holding an image, two nested linear layouts, five text views and a
 * separator view into typed fields. inflate inflates detached, optionally adds the result to
 * parent, and then runs bind. bind looks up the nine children by ID in declaration order and
 * throws NullPointerException for the first one missing.
 */
package app.ui.binding;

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

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearImageBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * ivRate is read from the icon ID; the two layouts come from content and content2.
   */
  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The five text fields map in order to text8 through text12: textView, tvPriceRange,
   * tvPriceRangeIcon, textView4 and textView5.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Read from the view5 ID.
   */
  @NonNull
  public final View viewReviewSeparator;

  private LinearImageBinding2(@NonNull LinearLayout root, @NonNull ImageView ivRate,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView, @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View viewReviewSeparator) {
    this.root = root;
    this.ivRate = ivRate;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.viewReviewSeparator = viewReviewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.linearImage2, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id identifies the lookup that failed.
    // If text9 and view5 are both absent, text9 is reported because it is checked first.
    missingId: {
      id = ResourceIds.icon;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = ResourceIds.content;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.content2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.text8;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.text9;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = ResourceIds.text10;
      TextView tvPriceRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeIcon == null) {
        break missingId;
      }

      id = ResourceIds.text11;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.text12;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ResourceIds.view5;
      View viewReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSeparator == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new LinearImageBinding2((LinearLayout) rootView, ivRate, linearLayout,
          linearLayout2, textView, tvPriceRange, tvPriceRangeIcon, textView4, textView5, viewReviewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This message uses its own prefix, Missing required viewReviewSeparator with ID:, followed by
    // the resource name. Text matching on the prefix used by the sibling bindings will not match
    // it.
    throw new NullPointerException("Missing required viewReviewSeparator with ID: ".concat(missingId));
  }
}
