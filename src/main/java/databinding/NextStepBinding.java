/*
 * Binds the next_step layout and holds its one ImageView. Unlike the sibling bindings here,
 * inflate merges the layout straight into a caller-supplied parent and then passes that parent to
 * bind, so the parent becomes the binding's root. bind looks up the image by ID and throws, naming
 * the ID, if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class NextStepBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView maneuverImage;

  private NextStepBinding(@NonNull View rootView, @NonNull ImageView maneuverImage) {
    this.rootView = rootView;
    this.maneuverImage = maneuverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent at once, which is why parent
    // itself, not a returned child, is what bind receives.
    inflater.inflate(R.layout.next_step, parent);
    return bind(parent);
  }

  @NonNull
  public static NextStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.maneuverImage;
      ImageView maneuverImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking out of the labelled block skips the constructor and reaches the shared throw
      // below, with id still holding the ID that failed.
      if (maneuverImage == null) {
        break missingId;
      }

      return new NextStepBinding(rootView, maneuverImage);
    }
    // getResourceName turns the int ID into its full resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
