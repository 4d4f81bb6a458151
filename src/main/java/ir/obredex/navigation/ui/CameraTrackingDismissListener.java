/*
 * Forwards the end of camera tracking to the presenter, but only while the bottom sheet is not
 * hidden; tracking mode changes themselves are ignored.
 */
package ir.obredex.navigation.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;

import app.navigation.route2.NavigationPresenter;

class CameraTrackingDismissListener implements OnCameraTrackingChangedListener {

  private final NavigationPresenter viewModel;
  private final BottomSheetBehavior sheetBehavior;

  CameraTrackingDismissListener(
      NavigationPresenter viewModel, BottomSheetBehavior sheetBehavior) {
    this.viewModel = viewModel;
    this.sheetBehavior = sheetBehavior;
  }

  @Override
  public void onCameraTrackingChanged(int currentMode) {}

  @Override
  public void onCameraTrackingDismissed() {
    // While the sheet is hidden, a tracking dismissal is dropped and the presenter hears nothing.
    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
      viewModel.onCameraTrackingDismissed();
    }
  }
}
