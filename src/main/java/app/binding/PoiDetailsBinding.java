/*
 * Binds ten child views of the poi_details layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child under that root in the order of
 * the fields, stopping at the first id it cannot find. It returns one immutable holder only when
 * all ten are present; otherwise it throws an exception naming the missing id, so a layout without
 * any of these ids cannot be bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.presentation.LoadingErrorView;

public final class PoiDetailsBinding implements ViewBinding {

  /**
   * The layout's top view; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPoiViews;

  /**
   * Plain View; bind accepts any view class with this id and checks only that it exists.
   */
  @NonNull
  public final View compassNeedle;

  /**
   * Also a plain View, checked only for presence.
   */
  @NonNull
  public final View compassRose;

  @NonNull
  public final MaterialButton fabButton;

  @NonNull
  public final FrameLayout fixedTabLayout;

  /**
   * Also a plain View, checked only for presence.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar pbDetailsLoading;

  /**
   * Custom view type; the lookup fails with ClassCastException if the view with this id has
   * another class.
   */
  @NonNull
  public final LoadingErrorView previewLoadingErrorView;

  private PoiDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPoiViews, @NonNull View compassNeedle, @NonNull View compassRose, @NonNull MaterialButton fabButton, @NonNull FrameLayout fixedTabLayout, @NonNull View shadowView, @NonNull MaterialButton btnBack, @NonNull TextView tvTitle, @NonNull ProgressBar pbDetailsLoading, @NonNull LoadingErrorView previewLoadingErrorView) {
    this.rootView = rootView;
    this.rvPoiViews = rvPoiViews;
    this.compassNeedle = compassNeedle;
    this.compassRose = compassRose;
    this.fabButton = fabButton;
    this.fixedTabLayout = fixedTabLayout;
    this.shadowView = shadowView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.pbDetailsLoading = pbDetailsLoading;
    this.previewLoadingErrorView = previewLoadingErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView attaches the root
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.poi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the ten lookups, so after a break it holds the id of the view
    // that was missing.
    missingId: {
      id = R.id.rvPoiViews;
      // The search covers only views under rootView, so ids such as tvTitle that appear in other
      // layouts resolve within this tree.
      RecyclerView rvPoiViews = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiViews == null) {
        break missingId;
      }

      id = R.id.compassNeedle;
      View compassNeedle = ViewBindings.findChildViewById(rootView, id);
      if (compassNeedle == null) {
        break missingId;
      }

      id = R.id.compassRose;
      View compassRose = ViewBindings.findChildViewById(rootView, id);
      if (compassRose == null) {
        break missingId;
      }

      id = R.id.fabButton;
      MaterialButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.fixedTabLayout;
      FrameLayout fixedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTabLayout == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // For example, if tvTitle is missing, the first seven lookups succeed, pbDetailsLoading and
      // previewLoadingErrorView are not searched, and the message names tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.pbDetailsLoading;
      ProgressBar pbDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailsLoading == null) {
        break missingId;
      }

      // Last lookup; reaching it means the other nine views were all found.
      id = R.id.previewLoadingErrorView;
      LoadingErrorView previewLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingErrorView == null) {
        break missingId;
      }

      // All ten references are non-null here, as the @NonNull fields require.
      return new PoiDetailsBinding((LinearLayout) rootView, rvPoiViews, compassNeedle, compassRose, fabButton, fixedTabLayout, shadowView, btnBack, tvTitle, pbDetailsLoading, previewLoadingErrorView);
    }
    // Only a break reaches this point; getResourceName turns the int id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
