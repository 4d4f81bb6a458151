/*
 * Gives read access to a navigation alternative routes state.
 */
package app.store

import app.state2.NavigationAlternativeRoutesStoreState

interface ExploreStateProvider {

  /**

  [NavigationAlternativeRoutesStoreState]

   */

  val state: NavigationAlternativeRoutesStoreState

}
