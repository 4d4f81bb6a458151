/*
 * Binds the toolbar_form_text layout, a LinearLayout root with a MaterialButton, an EditText, a
 * ProgressBar, a TextView and an AppToolbar. inflate builds the tree and passes its root to bind,
 * which checks the children in that order, the toolbar last, and builds the binding only when all
 * are present. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarFormTextBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppToolbar toolbar;

  private ToolbarFormTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull EditText etAnswer, @NonNull ProgressBar pbLoading, @NonNull TextView messageText, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAnswer = etAnswer;
    this.pbLoading = pbLoading;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_form_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets the error: btnSubmit is checked first and toolbar last, and id holds
    // whichever was being searched when the break happened.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarFormTextBinding((LinearLayout) rootView, btnSubmit, etAnswer, pbLoading, messageText, toolbar);
    }
    // getResourceName gives the ID's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
