/*
 * Wraps the navigation_report_fragment layout: a LinearLayout root containing a RecyclerView named
 * list and a cancel MaterialButton. Both inflate overloads inflate the layout and pass it to bind,
 * which finds list and then cancelButton and throws on the first one missing. A returned instance
 * has both views and its root set, and nothing else.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class NavigationReportFragmentBinding implements ViewBinding {

  /**
   * The LinearLayout that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only looked up here; any adapter or layout manager is set by the caller.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton cancelButton;

  private NavigationReportFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.list = list;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.navigation_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationReportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reaches the throw with the ID that failed; if list
    // is missing, cancelButton is never checked.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new NavigationReportFragmentBinding((LinearLayout) rootView, list, cancelButton);
    }
    // The resource name of the failed ID goes into the message, e.g. one ending in
    // id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
