/*
 * Binds the reroute_question layout, a LinearLayout root with three MaterialButtons and a title
 * TextView, to typed public fields. Both inflate overloads end in bind, which checks the four
 * children in field order and succeeds only if all are present.
 */
package app.databinding;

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

public final class RerouteQuestionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFreeTracking;

  @NonNull
  public final MaterialButton btnFinishNavigation;

  @NonNull
  public final MaterialButton btnResumeNavigation;

  @NonNull
  public final TextView tvTitle;

  private RerouteQuestionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnFreeTracking, @NonNull MaterialButton btnFinishNavigation, @NonNull MaterialButton btnResumeNavigation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFreeTracking = btnFreeTracking;
    this.btnFinishNavigation = btnFinishNavigation;
    this.btnResumeNavigation = btnResumeNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RerouteQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RerouteQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root, which bind expects; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.reroute_question, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RerouteQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so with several children missing the error names
      // btnFreeTracking before any later one.
      id = R.id.btnFreeTracking;
      MaterialButton btnFreeTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTracking == null) {
        break missingId;
      }

      id = R.id.btnFinishNavigation;
      MaterialButton btnFinishNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishNavigation == null) {
        break missingId;
      }

      id = R.id.btnResumeNavigation;
      MaterialButton btnResumeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeNavigation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new RerouteQuestionBinding((LinearLayout) rootView, btnFreeTracking, btnFinishNavigation, btnResumeNavigation, tvTitle);
    }
    // id still holds the last looked-up id, the missing one, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
