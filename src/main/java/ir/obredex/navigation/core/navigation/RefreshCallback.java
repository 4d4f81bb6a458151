/*
 * Handles the result of a route refresh that RouteRefresher started. A new route is applied to the
 * navigator and announced, and an error is logged; either way the refresher's refreshing flag and
 * last refresh time are reset.
 */
package ir.obredex.navigation.core.navigation;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import java.util.Date;

import app.data.repository.ActionDispatcher;
import routing.ActionStore;
import routing.CandidateBuffer;

import logging.Logger;

import app.reports.AppLogger;

class RefreshCallback implements ActionDispatcher {
  private final AdImageBannerItem navigator;
  private final RouteRefresher refresher;

  RefreshCallback(AdImageBannerItem navigator, RouteRefresher refresher) {
    this.navigator = navigator;
    this.refresher = refresher;
  }

  @Override
  public void onRefreshError(ActionStore error) {
    Logger.logError(error.getMessage());
    refresher.setRefreshing(false);
    refresher.setLastRefreshTime(new Date());
    AppLogger.getInstance().error("refreshError:%s",error.getMessage());
  }

  @Override
  public void onRefreshSuccess(DirectionsRoute route, int routeIndex) {
    // A route that arrives while the refresher is in cooldown is dropped, and the refresher state
    // is left as it is.
    if (refresher.isInCooldown()) {
      return;
    }
    navigator.applyRoute(route, CandidateBuffer.FRESH_ROUTE, routeIndex);
    navigator.notifyRouteRefreshed(route, routeIndex);
    refresher.setLastRefreshTime(new Date());
    refresher.setRefreshing(false);
  }
}
