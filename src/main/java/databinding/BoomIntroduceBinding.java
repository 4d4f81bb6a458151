/*
 * Binds the boom_introduce layout to its root LinearLayout, one ImageView and two TextViews.
 * inflate builds the layout, and bind looks up the three required children. bind returns the
 * binding only when all three exist and otherwise throws with the resource name of the missing id.
 */
package databinding;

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

public final class BoomIntroduceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textDescription;

  private BoomIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView textHeader, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.textHeader = textHeader;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoomIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoomIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root gets layout params from it without
    // being added yet. The addView below does the attaching only when it is asked for.
    View root = inflater.inflate(R.layout.boom_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoomIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this labeled block early, and the id variable keeps the
    // failing id for the message below.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // This line is reached only when all three views were found.
      return new BoomIntroduceBinding((LinearLayout) rootView, ivImage, textHeader, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the failing view can be told apart from the
    // other two.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
