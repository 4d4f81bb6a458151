/*
 * Binds a LinearLayout-rooted layout with a title, a toolbar, a submit button and a text input.
 * inflate builds it from LayoutRes.toolbarEdit, optionally attaches it, and calls bind. bind looks
 * up the four children and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarEditBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order above.
   */
  private ToolbarEditBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull AppToolbar toolbar, @NonNull Button button, @NonNull EditText input) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
    this.button = button;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(LayoutRes.toolbarEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // title comes from ResourceIds.heading. toolbar, submitButton and input1 are ids that
      // FilterFormBinding also looks up.
      id = ResourceIds.heading;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.input1;
      EditText input = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new ToolbarEditBinding((LinearLayout) rootView, title, toolbar, button, input);
    }
    // Turns the recorded id into its resource name for the message. For example, a missing input
    // reports the entry name of ResourceIds.input1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
