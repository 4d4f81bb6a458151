package ir.obredex.navigation.ui;

import android.view.View;

import navigation.NavigationCore;

class MuteClickListener implements View.OnClickListener {
  private NavigationCore viewModel;

  MuteClickListener(NavigationCore viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Every click passes false to setMuted. It never toggles.
   */
  @Override
  public void onClick(View v) {
    viewModel.setMuted(false);
  }
}
