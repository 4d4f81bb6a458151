/*
 * Wraps the report_panel_item layout and exposes its container FrameLayout, icon ImageView and
 * title TextView. The inflate overloads create the view tree, attach it to a parent only on
 * request, and then delegate to bind. bind resolves the three children in the order container,
 * icon, title. It returns a binding only when every lookup succeeds, and otherwise throws with the
 * resource name of the first absent view.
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

public final class ReportPanelItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ReportPanelItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are resolved, because attach is false here.
    // Attaching happens on the next lines, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.report_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPanelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // Each lookup overwrites id first, so when a break happens the later throw reports exactly
      // the view that failed.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is some other type throws a
      // ClassCastException here instead of the missing-view exception.
      return new ReportPanelItemBinding((LinearLayout) rootView, container, icon, title);
    }
    // Shared failure path for all three lookups. For example, if container and icon resolve but
    // title does not, the message names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
