/*
 * Wraps an already-inflated author row so callers can reach its children without repeated lookups.
 * There is no inflate method here: bind is the only way to build an instance. It looks up four
 * child ids in a fixed order under the given root and passes them, with the root, to the private
 * constructor. The first id that cannot be found stops the lookups and raises a
 * NullPointerException naming that id. The container field and the root are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.presentation.favorite.category.publics.PublicSavedPlaceAuthorRowView;
import ir.obredex.presentation.widgets.TripleImageView;

import app.res.ResourceIds;

public final class AuthorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicSavedPlaceAuthorRowView authorRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TripleImageView tripleImageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView date;

  private AuthorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicSavedPlaceAuthorRowView authorRow, @NonNull ConstraintLayout container,
      @NonNull TripleImageView tripleImageView, @NonNull TextView tvDescription, @NonNull TextView date) {
    this.rootView = rootView;
    this.authorRow = authorRow;
    this.container = container;
    this.tripleImageView = tripleImageView;
    this.tvDescription = tvDescription;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds author_row, images, name and
   * date. Nothing is inflated or attached here.
   */
  @NonNull
  public static AuthorRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.author_row;
      PublicSavedPlaceAuthorRowView authorRow = ViewBindings.findChildViewById(rootView, id);
      if (authorRow == null) {
        break missingId;
      }

      // The root doubles as container. This cast runs only after author_row is found, so a wrongly
      // typed root that also lacks author_row reports the missing id rather than a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ResourceIds.images;
      TripleImageView tripleImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleImageView == null) {
        break missingId;
      }

      id = ResourceIds.name;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new AuthorRowBinding((ConstraintLayout) rootView, authorRow, container, tripleImageView, tvDescription,
          date);
    }
    // Reached only through a break. For example, if images is absent, id still equals
    // ResourceIds.images and its resource name goes into the message, and name and date are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
