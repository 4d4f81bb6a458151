/*
 * Gives read access to the POI posts listing state.
 */
package app.store

import app.state2.PoiPostsListingStoreState

interface PoiPostsStateProvider {

  /**
   * @see PoiPostsListingStoreState
   */
  val poiPostsState: PoiPostsListingStoreState

}
