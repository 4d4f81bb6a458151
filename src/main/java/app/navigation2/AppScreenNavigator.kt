/*
 * Sends a direct app-screen destination to the handler registered for its exact runtime class. The
 * handler is fetched from its Provider only after a match is found.
 */
package app.navigation2

import app.data.repository.ActionDispatcher
import app.action.UseCase
import javax.inject.Provider
import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import app.reports.AppLogger

class AppScreenNavigator(
    dispatcher: ActionDispatcher,
    private val handlers: Map<Class<out AppScreenDestination.DirectDestination>, @JvmSuppressWildcards Provider<AppScreenDestinationHandler>>,
    private val logger: AppLogger,
) : UseCase(dispatcher) {

    fun navigate(destination: AppScreenDestination.DirectDestination) {
        // The lookup uses the exact runtime class, so a subclass of a registered destination type
        // finds no handler.
        val handler = handlers[destination::class.java]
        if (handler == null) {
            // A missing handler is logged rather than thrown, so navigating to an unmapped
            // destination does nothing.
            logger.logException(
                IllegalArgumentException("No app screen handler for ${destination::class.java.simpleName}")
            )
            return
        }
        handler.get().handle(destination)
    }
}
