/*
 * A click sets the presenter's muted state to false; the clicked view itself is not used.
 */
package ir.obredex.navigation.ui;

import android.view.View;

import app.navigation.route2.NavigationPresenter;

class MuteClickListener implements View.OnClickListener {
  private NavigationPresenter viewModel;

  MuteClickListener(NavigationPresenter viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onClick(View v) {
    viewModel.setMuted(false);
  }
}
