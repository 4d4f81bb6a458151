package ir.obredex.navigation.ui;

import android.view.View;

/**
 * The summary sheet's cancel button: ends the navigation through the view's event dispatcher.
 */
class NavigationCancelListener implements View.OnClickListener {
  private final NavigationViewController eventDispatcher;

  NavigationCancelListener(NavigationViewController eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public void onClick(View v) {
    eventDispatcher.endNavigation();
  }
}
