/*
 * Dispatches screen off and on actions, each carrying the clock's time read when the method is
 * called.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.action.UseCase
import app.session.Clock

internal class ScreenStateActor(
    dispatcher: ActionDispatcher,
    private val systemClockProvider: Clock,
) : UseCase(dispatcher) {
    fun sendScreenOff() {
        execute(BaladAction("ACTION_NAVIGATION_SCREEN_OFF", systemClockProvider.now()))
    }

    fun sendScreenOn() {
        execute(BaladAction("ACTION_NAVIGATION_SCREEN_ON", systemClockProvider.now()))
    }
}
