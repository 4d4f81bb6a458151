/*
 * Holds the four TextViews of the header layout (title, count, notes and external) with their
 * LinearLayout root. inflate creates the tree and defers to bind. bind requires all four IDs and
 * throws at the first absent one, so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class HeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvExternal;

  /**
   * Four TextView parameters come in a row, so a swapped argument compiles but binds the wrong
   * text view. Keep bind's constructor call aligned with the field order.
   */
  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvCount, @NonNull TextView tvNotes, @NonNull TextView tvExternal) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.tvNotes = tvNotes;
    this.tvExternal = tvExternal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the header root itself. Attaching happens only below,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // If tvTitle and tvCount exist but tvNotes does not, id stays R.id.tvNotes and the message
    // names it, even when tvExternal is missing too.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvExternal;
      TextView tvExternal = ViewBindings.findChildViewById(rootView, id);
      if (tvExternal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HeaderBinding((LinearLayout) rootView, tvTitle, tvCount, tvNotes, tvExternal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
