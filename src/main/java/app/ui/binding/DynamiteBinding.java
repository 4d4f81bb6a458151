/*
 * Binds the dynamite layout: a DynamiteActionButtonsView, ETA text with its separator, caption,
 * title and footer texts, and the ivPassageImage image, all beneath a LinearLayout root. inflate
 * builds the tree and hands it to bind. bind resolves seven children by id in order and throws on
 * the first absent one, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class DynamiteBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView dynamiteButtons;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final View etaSeparator;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView ivPassageImage;

  private DynamiteBinding(@NonNull LinearLayout rootView, @NonNull DynamiteActionButtonsView dynamiteButtons, @NonNull TextView tvEta, @NonNull View etaSeparator, @NonNull TextView caption, @NonNull TextView title, @NonNull TextView footer, @NonNull ImageView ivPassageImage) {
    this.rootView = rootView;
    this.dynamiteButtons = dynamiteButtons;
    this.tvEta = tvEta;
    this.etaSeparator = etaSeparator;
    this.caption = caption;
    this.title = title;
    this.footer = footer;
    this.ivPassageImage = ivPassageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call. With attachToParent true the root is added to
    // parent by addView next, so a null parent then fails.
    View root = inflater.inflate(R.layout.dynamite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The custom DynamiteActionButtonsView is looked up like the platform views. The generic
      // result of findChildViewById takes the variable's type, so a view of another class with
      // this id fails with a ClassCastException.
      id = R.id.dynamiteButtons;
      DynamiteActionButtonsView dynamiteButtons = ViewBindings.findChildViewById(rootView, id);
      if (dynamiteButtons == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      // etaSeparator is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      id = R.id.etaSeparator;
      View etaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (etaSeparator == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ivPassageImage;
      ImageView ivPassageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPassageImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast assumes a LinearLayout.
      return new DynamiteBinding((LinearLayout) rootView, dynamiteButtons, tvEta, etaSeparator, caption, title, footer, ivPassageImage);
    }
    // getResourceName turns the stored id into its full resource name for the message; for a
    // missing footer, the text names the footer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
