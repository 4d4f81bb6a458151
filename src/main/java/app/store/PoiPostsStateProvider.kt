package app.store

import app.state2.PoiPostsListingState

/**
 * Read-only view of the POI posts listing state.
 */
interface PoiPostsStateProvider {

  /**
   * @see PoiPostsListingState
   */
  val poiPostsState: PoiPostsListingState

}
