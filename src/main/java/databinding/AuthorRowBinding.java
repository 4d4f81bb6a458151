/*
 * Binds the author_row layout, giving typed access to its root LinearLayout and seven required
 * children. These include a bookmark button, an author row view, an image, three text fields and a
 * triple image view. Both inflate forms build the tree from the layout and hand it to bind. bind
 * resolves the seven ids one after another and either returns a full binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;
import ir.obredex.presentation.favorite.category.publics.PublicSavedPlaceAuthorRowView;
import ir.obredex.presentation.widgets.TripleImageView;

public final class AuthorRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookmark;

  @NonNull
  public final PublicSavedPlaceAuthorRowView authorRow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TripleImageView tripleImageView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * fields is null.
   */
  private AuthorRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBookmark, @NonNull PublicSavedPlaceAuthorRowView authorRow, @NonNull ImageView ivImage, @NonNull TextView timestamp, @NonNull TextView tvDescription, @NonNull TextView title, @NonNull TripleImageView tripleImageView) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.authorRow = authorRow;
    this.ivImage = ivImage;
    this.timestamp = timestamp;
    this.tvDescription = tvDescription;
    this.title = title;
    this.tripleImageView = tripleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the returned view is
    // always the layout root. bind therefore sees the LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.author_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names when several are missing. For example, if
    // both ivImage and title are absent, ivImage is reported because it is checked first.
    missingId: {
      id = R.id.btnBookmark;
      MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.authorRow;
      PublicSavedPlaceAuthorRowView authorRow = ViewBindings.findChildViewById(rootView, id);
      if (authorRow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tripleImageView;
      TripleImageView tripleImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException.
      return new AuthorRowBinding((LinearLayout) rootView, btnBookmark, authorRow, ivImage, timestamp, tvDescription, title, tripleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
