/*
 * Binds a LinearLayout-rooted form: a toolbar, an action button, two EditText inputs, an inner
 * LinearLayout and a state view. inflate builds the root without attaching, adds it to the parent
 * on request, and passes it to bind. bind resolves the six children in order and throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarFormBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a different LinearLayout from contentLayout.
   */
  private final LinearLayout rootView;

  public final AppToolbar toolbar;

  public final MaterialButton actionButton;

  public final EditText firstInput;

  public final EditText secondInput;

  /**
   * Inner LinearLayout found by formContent, a child of the root and not the root itself.
   */
  public final LinearLayout contentLayout;

  /**
   * Found by formStateView, the sixth and last lookup. The binding is built only once it is
   * present.
   */
  public final LoadingErrorStateView stateView;

  private ToolbarFormBinding(LinearLayout rootView, AppToolbar toolbar,
      MaterialButton actionButton, EditText firstInput,
      EditText secondInput, LinearLayout contentLayout,
      LoadingErrorStateView stateView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.contentLayout = contentLayout;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the layout root. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutRes.toolbarForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarFormBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null. If both inputs were absent, the message would name
    // firstInput, which is checked before secondInput.
    missingId: {
      id = ResourceIds.formToolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.formActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ResourceIds.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ResourceIds.formContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.formStateView;
      LoadingErrorStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ToolbarFormBinding((LinearLayout) rootView, toolbar, actionButton, firstInput,
          secondInput, contentLayout, stateView);
    }
    // id holds the first id whose lookup returned null. Its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
