package ir.obredex.navigation.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;

import navigation.NavigationCore;

/**
 * Ignores mode changes. A dismissal reaches the view model only while the bottom sheet is not
 * hidden.
 */
class CameraTrackingDismissListener implements OnCameraTrackingChangedListener {

  private final NavigationCore viewModel;
  private final BottomSheetBehavior sheetBehavior;

  CameraTrackingDismissListener(
      NavigationCore viewModel, BottomSheetBehavior sheetBehavior) {
    this.viewModel = viewModel;
    this.sheetBehavior = sheetBehavior;
  }

  @Override
  public void onCameraTrackingChanged(int currentMode) {}

  @Override
  public void onCameraTrackingDismissed() {
    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
      viewModel.onCameraTrackingDismissed();
    }
  }
}
