/*
 * Binds the navigation_toolbar layout, which holds origin and destination icons and texts, a
 * change-origin text, back and clear buttons, and a RecyclerView under a LinearLayout root.
 * inflate builds the view tree detached, optionally adds it to parent, and hands it to bind. bind
 * resolves all eight children by id in a fixed order and builds the binding only when every one is
 * present, so every public field is non-null once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class NavigationToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final TextView changeOriginText;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView destinationText;

  /**
   * Arguments must follow the order bind passes them. changeOriginText, originText and
   * destinationText share the TextView type, and the icons and buttons likewise share types, so a
   * swap compiles but binds the wrong view.
   */
  private NavigationToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView originIcon, @NonNull ImageView destinationIcon, @NonNull TextView changeOriginText, @NonNull MaterialButton backButton, @NonNull MaterialButton clearButton, @NonNull RecyclerView recyclerView, @NonNull TextView originText, @NonNull TextView destinationText) {
    this.rootView = rootView;
    this.originIcon = originIcon;
    this.destinationIcon = destinationIcon;
    this.changeOriginText = changeOriginText;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.originText = originText;
    this.destinationText = destinationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the toolbar's root rather than parent, which is what
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.navigation_toolbar, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when one returns null the break leaves id
    // naming that view. For example, a missing clearButton skips recyclerView, originText and
    // destinationText and reports clearButton.
    missingId: {
      id = R.id.originIcon;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.destinationIcon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.changeOriginText;
      TextView changeOriginText = ViewBindings.findChildViewById(rootView, id);
      if (changeOriginText == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.originText;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      // All eight lookups passed; the cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new NavigationToolbarBinding((LinearLayout) rootView, originIcon, destinationIcon, changeOriginText, backButton, clearButton, recyclerView, originText, destinationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
