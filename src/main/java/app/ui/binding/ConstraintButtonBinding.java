/*
 * Binds a constraint-layout row holding a MaterialButton, an image and two text views into typed
 * fields. inflate creates the view detached, optionally adds it to parent, and then hands it to
 * bind. bind finds each child by ID and throws NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the IDs they are read from: btnAction uses materialButton, ivHintIcon
   * uses buttonIcon, tvHint uses description and textView2 uses subtitle.
   */
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView textView2;

  private ConstraintButtonBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnAction, @NonNull ImageView ivHintIcon,
      @NonNull TextView tvHint, @NonNull TextView textView2) {
    this.root = root;
    this.btnAction = btnAction;
    this.ivHintIcon = ivHintIcon;
    this.tvHint = tvHint;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.constraintButton, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was missing. Lookups
    // run in field order, so the earliest missing view is the one reported.
    missingId: {
      id = ResourceIds.materialButton;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ResourceIds.buttonIcon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = ResourceIds.description;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast happens only after all four children have been found.
      return new ConstraintButtonBinding((ConstraintLayout) rootView, btnAction, ivHintIcon,
          tvHint, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
