/*
 * Callback interface reporting whether a route refresh is in progress.
 */
package app.navigation4;

public interface RouteRefreshListener {

  void onRefreshStatus(boolean isBeingRefreshed);
}
