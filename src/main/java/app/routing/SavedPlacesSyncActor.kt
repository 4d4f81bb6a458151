/*
 * Starts a cache refresh on the scope exposed by ScopeProvider and returns at once, without
 * dispatching any result. Each startSyncing call launches a separate refresh.
 */
package app.routing

import app.data.repository.ActionDispatcher
import app.data.repository.CacheRepository
import app.dispatch.ScopeProvider
import app.action.BaseActionCreator
import kotlinx.coroutines.launch

class SavedPlacesSyncActor constructor(
    dispatcher: ActionDispatcher,
    private val savedPlacesSyncRepository: CacheRepository,
    private val scope: ScopeProvider
) : BaseActionCreator(dispatcher) {

    fun startSyncing() {
        scope.scope.launch {
            savedPlacesSyncRepository.refreshCache()
        }
    }
}
