/*
 * Binds the detailed_app_toolbar layout, which has the same five children as the plain toolbar
 * binding plus a subtitle TextView. inflate creates the views, and bind resolves all six ids in
 * turn, building the binding only when each one is present. A missing child ends the lookups and
 * raises a NullPointerException whose message holds that child's resource name.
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
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class DetailedAppToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnLeftSecondary;

  @NonNull
  public final TextView btnLeftPrimaryText;

  @NonNull
  public final MaterialButton btnRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * The private constructor leaves bind as the only way to create an instance, so every field
   * comes from a successful lookup.
   */
  private DetailedAppToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLeft, @NonNull MaterialButton btnLeftSecondary, @NonNull TextView btnLeftPrimaryText, @NonNull MaterialButton btnRight, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnLeftSecondary = btnLeftSecondary;
    this.btnLeftPrimaryText = btnLeftPrimaryText;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.detailed_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedAppToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLeft;
      MaterialButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnLeftSecondary;
      MaterialButton btnLeftSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftSecondary == null) {
        break missingId;
      }

      id = R.id.btnLeftPrimaryText;
      TextView btnLeftPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftPrimaryText == null) {
        break missingId;
      }

      id = R.id.btnRight;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvSubtitle is checked last, so a layout that lacks it fails only after the other five
      // lookups have passed.
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new DetailedAppToolbarBinding((LinearLayout) rootView, btnLeft, btnLeftSecondary, btnLeftPrimaryText, btnRight, tvTitle, tvSubtitle);
    }
    // getResourceName resolves id through the root's resources. id holds the last value assigned
    // above, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
