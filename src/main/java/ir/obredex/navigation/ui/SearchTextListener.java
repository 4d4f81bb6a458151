package ir.obredex.navigation.ui;

import app.navigation.route2.NavigationPresenter;

import search.SearchTextCallback;

/**
 * Forwards the road name under the location, as the map reports it, to the presenter unchanged.
 */
class SearchTextListener implements SearchTextCallback {
  private final NavigationPresenter viewModel;

  SearchTextListener(NavigationPresenter viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSearchText(String text) {
    viewModel.onWayNameChanged(text);
  }
}
