/*
 * Connects FavoritePreviewViewHolder to its layout. The constructor finds each of the three
 * buttons, casts it into the holder's field and installs a click listener that forwards to the
 * matching handler method. unbind() undoes this by clearing the fields and listeners, and it can
 * run only once per binding.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;

public class FavoritePreviewViewHolder_ViewBinding implements Unbinder {
  private FavoritePreviewViewHolder target;

  /**
   * The raw views are kept so unbind() can detach their listeners after the holder's fields are
   * cleared.
   */
  private View btnHomeView;

  private View btnWorkView;

  private View btnFavoritePlacesView;

  public FavoritePreviewViewHolder_ViewBinding(final FavoritePreviewViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onHomeClick'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", MaterialButton.class);
    btnHomeView = view;
    // The anonymous listener captures the final target, so clicks reach the holder until unbind()
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work, "field 'btnWork' and method 'onWorkClick'");
    target.btnWork = Utils.castView(view, R.id.btn_work, "field 'btnWork'", MaterialButton.class);
    btnWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite_places, "field 'btnFavoritePlaces' and method 'onFavoritePageOpenClick'");
    target.btnFavoritePlaces = Utils.castView(view, R.id.btn_favorite_places, "field 'btnFavoritePlaces'", MaterialButton.class);
    btnFavoritePlacesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritePageOpenClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritePreviewViewHolder target = this.target;
    // A second unbind() fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.btnWork = null;
    target.btnFavoritePlaces = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // captured target.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnWorkView.setOnClickListener(null);
    btnWorkView = null;
    btnFavoritePlacesView.setOnClickListener(null);
    btnFavoritePlacesView = null;
  }
}
