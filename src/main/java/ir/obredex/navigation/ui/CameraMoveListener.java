/*
 * Reacts to map drag gestures. When a drag starts, the camera controller, if present, is switched
 * to mode 2; when it ends, the presenter is told. Intermediate move events are ignored.
 */
package ir.obredex.navigation.ui;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.navigation.route2.NavigationPresenter;

import camera.CameraController;

class CameraMoveListener implements MapboxMap.OnMoveListener {
  private final NavigationPresenter viewModel;
  private final CameraController cameraController;

  CameraMoveListener(NavigationPresenter viewModel, CameraController cameraController) {
    this.viewModel = viewModel;
    this.cameraController = cameraController;
  }

  @Override
  public void onMove(MoveGestureDetector detector) {}

  @Override
  public void onMoveBegin(MoveGestureDetector detector) {
    // Without a controller, a drag reaches the presenter only at its end.
    if (cameraController != null) {
      cameraController.setMode(2);
    }
  }

  @Override
  public void onMoveEnd(MoveGestureDetector detector) {
    viewModel.onCameraMoveEnd();
  }
}
