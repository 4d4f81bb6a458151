/*
 * Dispatches a single service-destroyed action with a Unit payload.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.action.UseCase

internal class ServiceDestroyedActor(
    dispatcher: ActionDispatcher,
) : UseCase(dispatcher) {
    fun sendServiceDestroyed() {
        execute(BaladAction("ACTION_NAVIGATION_SERVICE_DESTROYED", Unit))
    }
}
