/*
 * Binds the setting_downloadable_row layout, exposing nine children: a FrameLayout group, five
 * TextViews, a ProgressBar and two ImageViews. Both inflate paths inflate the layout detached,
 * attach it to a parent only when asked, and then run bind. bind walks the nine IDs in a fixed
 * order, breaking to a shared failure path at the first null. The binding is constructed only when
 * every view exists, and a failure produces an exception that names the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

/**
 * Every public field is final and non-null once construction succeeds. The binding holds
 * references only and keeps no other state.
 */
public final class SettingDownloadableRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout group;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView firstDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondDetail;

  @NonNull
  public final TextView thirdDetail;

  @NonNull
  public final ImageView firstIcon;

  private SettingDownloadableRowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout group, @NonNull TextView valueText, @NonNull ImageView secondIcon, @NonNull TextView subtitleText, @NonNull TextView firstDetail, @NonNull ProgressBar progressBar, @NonNull TextView secondDetail, @NonNull TextView thirdDetail, @NonNull ImageView firstIcon) {
    this.rootView = rootView;
    this.group = group;
    this.valueText = valueText;
    this.secondIcon = secondIcon;
    this.subtitleText = subtitleText;
    this.firstDetail = firstDetail;
    this.progressBar = progressBar;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.firstIcon = firstIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDownloadableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDownloadableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The separate addView gives the parent the row while the
    // method still returns a binding whose root is the row.
    View root = inflater.inflate(R.layout.setting_downloadable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDownloadableRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is group, valueText, secondIcon, subtitleText, firstDetail, progressBar,
      // secondDetail, thirdDetail, firstIcon. This order decides which ID is reported when several
      // are missing.
      id = R.id.group;
      FrameLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      // secondIcon is resolved before firstIcon, which is the last of the nine. If only firstIcon
      // is absent, all eight earlier lookups succeed before the throw.
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.firstDetail;
      TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstDetail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar must be a ProgressBar or a subclass of it to satisfy the typed field.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondDetail;
      TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondDetail == null) {
        break missingId;
      }

      id = R.id.thirdDetail;
      TextView thirdDetail = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetail == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      // Reached only with all nine references non-null. The cast requires the layout root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new SettingDownloadableRowBinding((LinearLayout) rootView, group, valueText, secondIcon, subtitleText, firstDetail, progressBar, secondDetail, thirdDetail, firstIcon);
    }
    // Any of the nine breaks lands here. For example, a layout lacking subtitleText but containing
    // the three views before it yields a message naming subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
