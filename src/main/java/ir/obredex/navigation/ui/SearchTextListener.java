package ir.obredex.navigation.ui;

import navigation.NavigationCore;

import search.SearchTextCallback;

/**
 * Forwards search text to the view model unchanged.
 */
class SearchTextListener implements SearchTextCallback {
  private final NavigationCore viewModel;

  SearchTextListener(NavigationCore viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSearchText(String text) {
    viewModel.onSearchText(text);
  }
}
