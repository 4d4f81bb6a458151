/*
 * Dispatches screen on and off events. Each event is stamped with the value from the
 * elapsed-realtime source, read at the moment the method is called.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.receivers.ElapsedRealtimeSource

class NavigationScreenActor(
    dispatcher: ActionDispatcher,
    private val systemClockProvider: ElapsedRealtimeSource
) : BaseActionCreator(dispatcher) {

    fun sendScreenOn() {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_SCREEN_ON", systemClockProvider.getElapsedRealtime()
            )
        )
    }

    fun sendScreenOff() {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_SCREEN_OFF", systemClockProvider.getElapsedRealtime()
            )
        )
    }
}
