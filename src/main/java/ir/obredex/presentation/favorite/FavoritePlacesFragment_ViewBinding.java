/*
 * ButterKnife binder for FavoritePlacesFragment. The constructor looks up the RecyclerView and the
 * hamburger button in the given view, assigns them to the fragment's fields and routes button
 * clicks to onMenuHamurgerIconClick. unbind reverses all of that, and may be called only once.
 */
package ir.obredex.presentation.favorite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialmenu.MaterialMenuView;

import ir.obredex.R;

public class FavoritePlacesFragment_ViewBinding implements Unbinder {
  private FavoritePlacesFragment target;

  private View hamburgerButtonView;

  public FavoritePlacesFragment_ViewBinding(final FavoritePlacesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout,
    // naming the field in the message.
    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.list_fav_places, "field 'rvFavorites'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hamburger_button, "field 'materialMenuView' and method 'onMenuHamurgerIconClick'");
    target.materialMenuView = Utils.castView(view, R.id.hamburger_button, "field 'materialMenuView'", MaterialMenuView.class);
    hamburgerButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuHamurgerIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritePlacesFragment target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.rvFavorites = null;
    target.materialMenuView = null;

    // Removing the listener drops its captured fragment reference, so the button view no longer
    // keeps the fragment reachable.
    hamburgerButtonView.setOnClickListener(null);
    hamburgerButtonView = null;
  }
}
