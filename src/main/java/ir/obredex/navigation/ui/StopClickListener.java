package ir.obredex.navigation.ui;

import android.view.View;

import navigation.NavigationCore;

class StopClickListener implements View.OnClickListener {
  private NavigationCore viewModel;

  StopClickListener(NavigationCore viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Every click calls onStop on the view model. The clicked view is not read.
   */
  @Override
  public void onClick(View v) {
    viewModel.onStop();
  }
}
