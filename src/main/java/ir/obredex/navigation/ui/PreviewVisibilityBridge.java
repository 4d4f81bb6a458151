/*
 * Passes preview visibility to the view controller, which forwards it to its visibility listener.
 * An instruction list expanding or collapsing is reported the same way.
 */
package ir.obredex.navigation.ui;

import app.navigation.route2.NavigationPresenter;

import bitmap.callback.InstructionListCallback;
import callbacks.VisibilityListener;

class PreviewVisibilityBridge implements VisibilityListener, InstructionListCallback {

  private NavigationPresenter viewModel;
  private NavigationViewController navigationView;

  PreviewVisibilityBridge(
      NavigationPresenter viewModel, NavigationViewController navigationView) {
    this.viewModel = viewModel;
    this.navigationView = navigationView;
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    // A controller without a visibility listener drops the value.
    navigationView.notifyVisibility(isVisible);
  }

  /** The instruction list opening or closing is the preview's visibility. */
  @Override
  public void onExpansionChanged(boolean expanded) {
    onVisibilityChanged(expanded);
  }
}
