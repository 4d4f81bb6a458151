/*
 * Lists the states the app's navigation flow can be in, including DESTROY.
 */
package ir.obredex.domain.entity;

public enum AppNavigationState {
  FREE_ROAM, NAVIGATION_INFO, FAVORITE_PLACES, PICK_LOCATION_FOR_FAVORITE_PLACES, FREE_ROAM_AFTER_FAVORITE_PLACE,
  SEARCH_STATE, DESTROY
}
