package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Uses the same icon and label ids as IconLabelBinding but requires the icon to be an
 * AppCompatImageView.
 */
public final class AppIconLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView label;

  private AppIconLabelBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView label) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppIconLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.icon;
      // A plain ImageView under this id fails the cast with ClassCastException, not the
      // missing-view exception.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AppIconLabelBinding((ConstraintLayout) rootView, ivIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and adds the result to {@code parent} when {@code
   * attachToParent} is true.
   *
   * @param inflater LayoutInflater to use
   * @param parent ViewGroup that may receive the new view
   * @param attachToParent whether the inflated view should be added to {@code parent}
   * @return populated {@link AppIconLabelBinding}
   */
  @NonNull
  public static AppIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent before bind runs, so a missing id throws while leaving it
    // attached.
    View root = inflater.inflate(LayoutRes.appIconLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
