/*
 * Gives read access to a deep link store state.
 */
package app.store

import app.state2.DeepLinkStoreState

interface AppStateProvider {

  /**

  [DeepLinkStoreState]

   */

  val state: DeepLinkStoreState

}
