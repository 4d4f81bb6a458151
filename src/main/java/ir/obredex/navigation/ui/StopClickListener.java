/*
 * Any click on the attached view asks the presenter to stop through onStop.
 */
package ir.obredex.navigation.ui;

import android.view.View;

import app.navigation.route2.NavigationPresenter;

class StopClickListener implements View.OnClickListener {
  private NavigationPresenter viewModel;

  StopClickListener(NavigationPresenter viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onClick(View v) {
    viewModel.onStop();
  }
}
