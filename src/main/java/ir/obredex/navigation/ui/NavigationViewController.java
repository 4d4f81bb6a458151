/*
 * Holds the listeners and data that a NavigationStartConfig supplies to the navigation screen and
 * routes events to them. bindToState reads the config once and hands banner, camera and progress
 * listener to the navigator through its setters. It keeps them so applyNavigationState can later
 * pass the same objects through the navigator's on-methods. Most notify and show or hide methods
 * forward to an optional collaborator and do nothing when it is null.
 */
package ir.obredex.navigation.ui;

import ir.obredex.navigation.core.navigation.AdImageBannerItem;
import ir.obredex.navigation.core.navigation.MapboxNavigation;

import navigation.NavigationListener;
import navigation.NavigationStartConfig;

import navigation.progress.ProgressListener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;

import banner.BannerData;

import guidance.CameraData;

import callbacks.AlertListener;
import callbacks.EventListener;
import callbacks.PreviewController;
import callbacks.VisibilityListener;

import tracking.RouteTrackingView;

public class NavigationViewController {
  private VisibilityListener visibilityListener;
  private PreviewController previewController;
  private RouteTrackingView routeTrackingView;
  private BottomSheetBehavior.BottomSheetCallback sheetCallback;
  private ProgressListener progressListener;
  private BannerData bannerData;
  private CameraData cameraData;
  private NavigationListener navigationListener;
  private ProgressChangeListener progressChangeListener;

  void notifyPreviewReady() {
    if (routeTrackingView != null) {
      routeTrackingView.onReady();
    }
  }

  void setAlertListener(AlertListener alerts) {}

  void notifySheetState(View sheet, int state) {
    if (sheetCallback != null) {
      sheetCallback.onStateChanged(sheet, state);
    }
  }

  public void onPreviewHidden() {
    if (previewController != null) {
      previewController.dismiss();
    }
  }

  /**
   * The config is released and disposed only after every listener and data object has been taken
   * from it, so those getters must come first.
   */
  void bindToState(NavigationStartConfig config, NavigationViewModel viewModel) {
    setPreviewController(config.getPreviewController(), viewModel);
    setRouteTrackingView(config.getRouteTracking());
    setSheetCallback(config.getSheetCallback());
    // This one navigator instance receives the progress listener, banner data and camera data.
    AdImageBannerItem navigator = viewModel.getNavigationCoreInstance();
    bindProgressListener(config, navigator);
    bindBannerData(config, navigator);
    bindCameraData(config, navigator);
    setVisibilityListener(config.getVisibilityListener());
    // Stored so that endNavigation can notify it later.
    navigationListener = config.getNavigationListener();
    // Progress change listeners are registered on the view model's navigation object, which is
    // separate from the navigator used above.
    bindProgressChangeListener(config, viewModel.getNavigation());
    config.release();
    setEventListener(null);
    config.dispose();
    setAlertListener(null);
  }

  void notifyRouteChanged(DirectionsRoute route) {
    if (routeTrackingView != null) {
      routeTrackingView.onRouteChanged(route);
    }
  }

  /**
   * Replays the stored progress listener, banner data and camera data into a navigator. Anything
   * the config did not supply is null and is skipped, and a null navigator is ignored.
   */
  void applyNavigationState(AdImageBannerItem navigator) {
    if (navigator != null) {
      applyProgressListener(navigator);
      applyBannerData(navigator);
      applyCameraData(navigator);
    }
  }

  /**
   * Stores the config's camera data and passes it to the navigator's setter when present. A null
   * value also clears the stored field, so applyCameraData then skips it.
   */
  private void bindCameraData(NavigationStartConfig config, AdImageBannerItem navigator) {
    cameraData = config.getCamera();
    if (cameraData != null) {
      navigator.setCameraData(cameraData);
    }
  }

  private void applyCameraData(AdImageBannerItem navigator) {
    if (cameraData != null) {
      navigator.onCameraData(cameraData);
    }
  }

  void hidePreview() {
    if (previewController != null) {
      previewController.hide();
    }
  }

  void showPreview() {
    if (previewController != null) {
      previewController.show();
    }
  }

  /**
   * Returns the banner unchanged; filterBannerInstructions passes through here.
   */
  BannerInstructions getBannerInstructions(BannerInstructions banner) {
    return banner;
  }

  void setEventListener(EventListener e) {}

  /** The preview shows while the navigation runs. */
  void onNavigationRunning() {
    showPreview();
  }

  void onNavigationStopped() {
    hidePreview();
  }

  /** Lanes reach the view through the view model's lane data; nothing is held here for them. */
  void onStepChanged() {}

  void onRouteRefreshed(DirectionsRoute route) {
    notifyRouteChanged(route);
  }

  BannerInstructions filterBannerInstructions(BannerInstructions banner) {
    return getBannerInstructions(banner);
  }

  void setVisibilityListener(VisibilityListener previewVisibilityListener) {
    this.visibilityListener = previewVisibilityListener;
  }

  /**
   * If the user is already on the route, the preview is shown at once instead of waiting for
   * onNavigationRunning.
   */
  void setPreviewController(PreviewController pc, NavigationViewModel viewModel) {
    this.previewController = pc;
    if (pc != null && viewModel.isOnRoute()) {
      pc.show();
    }
  }

  void setRouteTrackingView(RouteTrackingView rt) {
    this.routeTrackingView = rt;
  }

  void setSheetCallback(BottomSheetBehavior.BottomSheetCallback sheetCallback) {
    this.sheetCallback = sheetCallback;
  }

  /**
   * Follows the same store-and-set pattern as bindCameraData, for banner data.
   */
  private void bindBannerData(NavigationStartConfig config, AdImageBannerItem navigator) {
    bannerData = config.getBanner();
    if (bannerData != null) {
      navigator.setBannerData(bannerData);
    }
  }

  private void applyBannerData(AdImageBannerItem navigator) {
    if (bannerData != null) {
      navigator.onBannerData(bannerData);
    }
  }

  /**
   * PreviewVisibilityBridge sends preview visibility changes here.
   */
  void notifyVisibility(boolean isVisible) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(isVisible);
    }
  }
  /**
   * Follows the same store-and-set pattern, for the progress listener.
   */
  private void bindProgressListener(
      NavigationStartConfig config, AdImageBannerItem navigator) {
    progressListener = config.getProgressListener();
    if (progressListener != null) {
      navigator.setProgressListener(progressListener);
    }
  }
  private void applyProgressListener(AdImageBannerItem navigator) {
    if (progressListener != null) {
      navigator.onProgressListener(progressListener);
    }
  }

  /** The screen, when it follows progress, gets the running navigation's progress (once, however often it is bound). */
  private void bindProgressChangeListener(NavigationStartConfig config, MapboxNavigation navigation) {
    if (navigation != null && config.getActivity() instanceof ProgressChangeListener) {
      // Clearing the earlier registration before adding a new one keeps repeated binds from
      // stacking listeners.
      onDestroy(navigation);
      progressChangeListener = (ProgressChangeListener) config.getActivity();
      navigation.addProgressChangeListener(progressChangeListener);
    }
  }

  /** The user ends the navigation: the screen is told it is left. */
  public void endNavigation() {
    if (navigationListener != null) {
      navigationListener.onExitNavigation();
    }
  }

  /** The view goes: the navigation no longer reports progress to the screen. */
  void onDestroy(MapboxNavigation navigation) {
    if (navigation != null && progressChangeListener != null) {
      navigation.removeProgressChangeListener(progressChangeListener);
    }
    // Clearing the field makes a second call do nothing.
    progressChangeListener = null;
  }
}
