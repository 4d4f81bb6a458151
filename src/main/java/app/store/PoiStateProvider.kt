/*
 * Gives read access to a navigation banners coordinator state.
 */
package app.store

import app.state2.NavigationBannersCoordinatorStoreState

interface PoiStateProvider {

  /**
   * @see NavigationBannersCoordinatorStoreState
   */
  val state: NavigationBannersCoordinatorStoreState

}
