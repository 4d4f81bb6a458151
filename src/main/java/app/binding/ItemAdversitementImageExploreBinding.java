/*
 * Wraps the item_adversitement_image_explore layout. inflate builds the view tree from the layout,
 * and bind looks up the FrameLayout and ImageView children by id and keeps direct references to
 * them alongside the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ItemAdversitementImageExploreBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdvertisementImage;

  @NonNull
  public final ImageView ivAdvertisementImage;

  private ItemAdversitementImageExploreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdvertisementImage, @NonNull ImageView ivAdvertisementImage) {
    this.rootView = rootView;
    this.flAdvertisementImage = flAdvertisementImage;
    this.ivAdvertisementImage = ivAdvertisementImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdversitementImageExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdversitementImageExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root,
    // which bind expects. Attaching is done by hand below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_adversitement_image_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdversitementImageExploreBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in field order. The first lookup that returns null breaks out with id
    // still holding that view's id, which names the missing view in the exception.
    missingId: {
      id = R.id.flAdvertisementImage;
      FrameLayout flAdvertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertisementImage == null) {
        break missingId;
      }

      id = R.id.ivAdvertisementImage;
      ImageView ivAdvertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisementImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ItemAdversitementImageExploreBinding((LinearLayout) rootView, flAdvertisementImage, ivAdvertisementImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
