/*
 * Declares access to the current navigation state, token, payload and pending item, the busy,
 * transition and initialization flags, and the calls that replace or clear the state.
 */
package app.history4

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState

interface AppStateSource {
  fun getState(): AppState
  fun getToken(): String
  fun getPayload(): PayloadEntity?
  fun getCurrentStateItem(): AppStateItem
  fun getPendingStateItem(): AppStateItem?
  fun isBusy(): Boolean
  fun isTransitioning(): Boolean
  fun isInitialized(): Boolean
  fun getLastUpdateTime(): Long
  fun clearStack()
  fun setStateItem(stateItem: AppStateItem)
}
