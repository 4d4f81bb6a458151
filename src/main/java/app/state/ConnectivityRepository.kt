package app.state

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.ConnectivityStateEntity

/**
 * Hands each connectivity state that ConnectivityChecker reads to the stores.
 */
class ConnectivityRepository(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun updateConnectivityState(connectivityStateEntity: ConnectivityStateEntity) {
        dispatch(BaladAction("ACTION_CONNECTIVITY_STATE_CHANGED", connectivityStateEntity))
    }
}
