/*
 * Binds seven child views of the passage layout to typed fields. inflate creates the layout and
 * forwards its root to bind, which finds each child under that root in order and builds one
 * immutable holder from them. If any lookup returns null, bind throws NullPointerException naming
 * that view's id, so a layout that lacks any of these ids can't produce a binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PassageBinding implements ViewBinding {

  /**
   * Top view of the layout; it must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever class the layout uses for this id is accepted; only presence
   * is checked.
   */
  @NonNull
  public final View actionsView;

  @NonNull
  public final TextView tvEta;

  /**
   * Also a plain View; as with actionsView, bind only checks that the id exists.
   */
  @NonNull
  public final View etaSeparator;

  @NonNull
  public final TextView tvPassageName;

  @NonNull
  public final TextView tvPassageSubtitle;

  @NonNull
  public final TextView tvPassageAddress;

  @NonNull
  public final ImageView ivPassageImage;

  private PassageBinding(@NonNull LinearLayout rootView, @NonNull View actionsView, @NonNull TextView tvEta, @NonNull View etaSeparator, @NonNull TextView tvPassageName, @NonNull TextView tvPassageSubtitle, @NonNull TextView tvPassageAddress, @NonNull ImageView ivPassageImage) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.tvEta = tvEta;
    this.etaSeparator = etaSeparator;
    this.tvPassageName = tvPassageName;
    this.tvPassageSubtitle = tvPassageSubtitle;
    this.tvPassageAddress = tvPassageAddress;
    this.ivPassageImage = ivPassageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it identifies the view
    // that was missing.
    missingId: {
      id = R.id.actionsView;
      // Searches under rootView only, so ids with the same name in other layouts do not interfere.
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.tvEta;
      // Typed lookups such as this one also fail with ClassCastException if the view found is not
      // a TextView.
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.etaSeparator;
      View etaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (etaSeparator == null) {
        break missingId;
      }

      id = R.id.tvPassageName;
      TextView tvPassageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageName == null) {
        break missingId;
      }

      id = R.id.tvPassageSubtitle;
      TextView tvPassageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPassageAddress;
      TextView tvPassageAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageAddress == null) {
        break missingId;
      }

      // Last of the seven lookups; if it is reached, the previous six views have all been found.
      id = R.id.ivPassageImage;
      ImageView ivPassageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPassageImage == null) {
        break missingId;
      }

      // All seven references are non-null here, matching the @NonNull fields.
      return new PassageBinding((LinearLayout) rootView, actionsView, tvEta, etaSeparator, tvPassageName, tvPassageSubtitle, tvPassageAddress, ivPassageImage);
    }
    // Runs only after a break, when id holds the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
