/*
 * Binds the fragment_poi_question_answer layout: a LinearLayout root with an AppToolbar, a
 * TextInputLayout, an EditText, a ProgressBar and a MaterialButton. Both inflate overloads inflate
 * that layout and hand its root to bind, which resolves the five children in declaration order and
 * throws if any is absent. The fields are final, so a binding stays tied to the tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarFormBinding5 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialButton btnSubmit;

  private ToolbarFormBinding5(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull TextInputLayout inputLayout, @NonNull EditText etQuestion,
      @NonNull ProgressBar pbLoading, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputLayout = inputLayout;
    this.etQuestion = etQuestion;
    this.pbLoading = pbLoading;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_poi_question_answer; attachToRoot is false so root is
    // that layout's own view, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poi_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding5 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the first absent view; if
    // etQuestion is missing, toolbar and inputLayout were found and the message names etQuestion.
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.etQuestion;
      // findChildViewById searches under the root and its result is cast to the assigned type, so
      // a view under this ID that is not an EditText or subclass throws ClassCastException.
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ToolbarFormBinding5((LinearLayout) rootView, toolbar, inputLayout, etQuestion,
          pbLoading, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
