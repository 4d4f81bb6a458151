/*
 * Inflates or wraps the poi_images layout and holds typed references to five descendant views,
 * found by ID, plus the LinearLayout root returned by getRoot. Both inflate overloads end in bind,
 * so every instance comes from one lookup pass. That pass either finds all five views or throws
 * before any object is built. The references are final and set once, so a binding keeps the exact
 * views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class PoiImagesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final MaterialButton uploadButton;

  @NonNull
  public final View emptyImagesView;

  @NonNull
  public final ImageView flUploadImage;

  @NonNull
  public final View anchorView;

  /**
   * Private so that bind is the only way in, which means every argument here has already passed
   * its null check.
   */
  private PoiImagesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView imagesList, @NonNull MaterialButton uploadButton, @NonNull View emptyImagesView, @NonNull ImageView flUploadImage, @NonNull View anchorView) {
    this.rootView = rootView;
    this.imagesList = imagesList;
    this.uploadButton = uploadButton;
    this.emptyImagesView = emptyImagesView;
    this.flUploadImage = flUploadImage;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and addView attaches below; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.poi_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiImagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // being searched; if uploadButton is absent, id is R.id.uploadButton and the lookups from
    // emptyImagesView on never run.
    missingId: {
      id = R.id.imagesList;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.emptyImagesView;
      View emptyImagesView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImagesView == null) {
        break missingId;
      }

      id = R.id.flUploadImage;
      ImageView flUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (flUploadImage == null) {
        break missingId;
      }

      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new PoiImagesBinding((LinearLayout) rootView, imagesList, uploadButton, emptyImagesView, flUploadImage, anchorView);
    }
    // Converts the integer ID to its full resource name so the exception names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
