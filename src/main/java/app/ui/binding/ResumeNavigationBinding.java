/*
 * Binds the resume_navigation layout, a LinearLayout root with a message TextView, three
 * MaterialButtons and a ProgressBar. Creation goes through the three-argument inflate, which
 * inflates the layout, optionally adds it to the parent, and passes the root to bind. bind
 * resolves the five children in order and builds the binding with final fields, and it also works
 * on a view tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ResumeNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton btnResumeNavigation;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private ResumeNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull MaterialButton btnResumeNavigation, @NonNull ProgressBar pbLoading, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.btnResumeNavigation = btnResumeNavigation;
    this.pbLoading = pbLoading;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so root is the layout's own view and bind can
    // cast it; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.resume_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out leaves id at the first missing view; for
    // example, if pbLoading is absent, the message names pbLoading even if later buttons are also
    // absent.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.btnResumeNavigation;
      MaterialButton btnResumeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeNavigation == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ResumeNavigationBinding((LinearLayout) rootView, messageText, btnResumeNavigation, pbLoading, primaryButton, secondaryButton);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
