package ir.obredex.navigation.ui;

import navigation.NavigationCore;

import callbacks.VisibilityListener;

/**
 * Forwards visibility changes to the view controller, which passes them on only if it has a
 * listener.
 */
class PreviewVisibilityBridge implements VisibilityListener {

  private NavigationCore viewModel;
  private NavigationViewController navigationView;

  PreviewVisibilityBridge(
      NavigationCore viewModel, NavigationViewController navigationView) {
    this.viewModel = viewModel;
    this.navigationView = navigationView;
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    navigationView.notifyVisibility(isVisible);
  }
}
