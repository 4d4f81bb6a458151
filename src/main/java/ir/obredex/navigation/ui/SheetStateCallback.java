/*
 * Relays bottom sheet state changes to the view controller's sheet callback first and then to the
 * presenter; slide offsets are ignored.
 */
package ir.obredex.navigation.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.navigation.route2.NavigationPresenter;

class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  private NavigationPresenter viewModel;
  private NavigationViewController navigationView;

  SheetStateCallback(
      NavigationPresenter viewModel, NavigationViewController navigationView) {
    this.viewModel = viewModel;
    this.navigationView = navigationView;
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    // The controller drops the state when no sheet callback was bound, but the presenter is always
    // told.
    navigationView.notifySheetState(bottomSheet, newState);
    viewModel.onSheetState(newState);
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {}
}
