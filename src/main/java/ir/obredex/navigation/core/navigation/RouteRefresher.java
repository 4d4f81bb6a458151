/*
 * Decides when the navigator's route should be refreshed and starts the request through the route
 * engine, with RefreshCallback reporting back. shouldRefresh combines the refreshing flag, the
 * enabled setting read once from the navigator config, a cooldown after online requests, and the
 * delay since the last refresh.
 */
package ir.obredex.navigation.core.navigation;

import android.location.Location;

import java.util.Date;

import analytics.NavigationSettings;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import routing.RouteEngine;

class RouteRefresher {
  private final AdImageBannerItem navigator;
  private final RouteEngine routeEngine;
  private final NavigationSettings settings;
  private boolean refreshEnabled;
  private long lastRefreshTime;
  private boolean refreshing;
  /**
   * This stays zero until updateRequestTime(true) runs, so no cooldown applies before the first
   * online request.
   */
  private long lastRequestTime = 0L;

  public void cancelRequest() {
    if (routeEngine != null) {
      routeEngine.cancel();
    }
  }

  RouteRefresher(
      AdImageBannerItem navigator,
      RouteEngine routeEngine,
      NavigationSettings settings) {
    this.navigator = navigator;
    this.routeEngine = routeEngine;
    this.settings = settings;
    // Starting the clock at construction makes the first refresh wait a full refresh delay.
    this.lastRefreshTime = new Date().getTime();
    this.refreshEnabled = navigator.getConfig().isEnabled();
  }

  /**
   * With a delay of 30000, a call 31000 after the last refresh passes; one at exactly 30000 does
   * not, because the test is strict.
   */
  boolean shouldRefresh(Date currentTime) {
    return !refreshing
        && refreshEnabled
        && !isInCooldown()
        && currentTime.getTime() - lastRefreshTime > settings.getRefreshDelay();
  }

  public boolean isRouteAvailable() {
    return routeEngine.hasRoute();
  }

  public boolean isInCooldown() {
    return System.currentTimeMillis() - lastRequestTime < settings.getCooldownMillis();
  }

  void requestRefresh(RouteProgress routeProgress, Location location) {
    if (navigator.isStopped()) {
      return;
    }
    // The flag is set before the request so shouldRefresh stays false until RefreshCallback clears
    // it.
    setRefreshing(true);
    routeEngine.requestRoute(
        routeProgress, location, new RefreshCallback(navigator, this));
  }

  public void updateRequestTime(boolean isOnline) {
    if (isOnline) {
      lastRequestTime = System.currentTimeMillis();
    }
  }

  /** Store the current refresh state in order to validate on demand. */
  void setRefreshing(boolean isRefreshing) {
    refreshing = isRefreshing;
  }

  /** Store the last refresh time in order to check time validity on demand. */
  void setLastRefreshTime(Date time) {
    lastRefreshTime = time.getTime();
  }
}
