/*
 * Binds the shortcuts layout, a LinearLayout root holding one RecyclerView; inflate creates the
 * tree and bind confirms the list exists before the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ShortcutsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bundleShortcuts;

  private ShortcutsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bundleShortcuts) {
    this.rootView = rootView;
    this.bundleShortcuts = bundleShortcuts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; the next step adds it to parent once, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutsBinding bind(@NonNull View rootView) {
    int id;
    // If bundleShortcuts is not found, the break leaves id at its value, and the code after the
    // block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.bundleShortcuts;
      RecyclerView bundleShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (bundleShortcuts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout.
      return new ShortcutsBinding((LinearLayout) rootView, bundleShortcuts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
