/*
 * Binds the flow layout's root and four child views (content container, Flow helper, separator and
 * label) so callers get typed references. inflate creates the tree from flow_layout and defers to
 * bind. bind resolves the children in a fixed order and throws on the first absent ID, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FlowLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow flowLayout;

  /**
   * Holds the view with ID flowDivider.
   */
  @NonNull
  public final View categorySeparator;

  @NonNull
  public final TextView textLabel;

  private FlowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull Flow flowLayout, @NonNull View categorySeparator, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flowLayout = flowLayout;
    this.categorySeparator = categorySeparator;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flow_layout, parent, false);
    // The root is attached only after inflation, so bind sees the same root either way; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, the exception reports the first
    // missing ID in this order; for example, it names flowLayout when both flowLayout and
    // flowLabel are absent.
    missingId: {
      id = R.id.flowContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flowDivider;
      View categorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (categorySeparator == null) {
        break missingId;
      }

      id = R.id.flowLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new FlowLayoutBinding((LinearLayout) rootView, contentLayout, flowLayout, categorySeparator,
          textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
