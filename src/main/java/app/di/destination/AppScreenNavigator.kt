/*
 * Routes each direct app screen destination to a handler found by the destination's exact runtime
 * class in an injected map of providers. A handler is taken from its provider only when an entry
 * matches. A missing entry is logged as an exception, not thrown.
 */
package app.di.destination

import app.data.repository.ActionDispatcher
import app.action.BaseActionCreator
import app.reports.AppLogger
import javax.inject.Provider
import ir.obredex.domain.entity.appnavigation.AppScreenDestination

/**
 * Dispatches app screen destinations to the handler registered for their class.
 */
class AppScreenNavigator(
  dispatcher: ActionDispatcher,
  private val appScreenDestinationHandlers: Map<Class<out AppScreenDestination.DirectDestination>, Provider<AppScreenHandler>>,
  private val baladLogger: AppLogger,
) : BaseActionCreator(dispatcher) {

  fun dispatch(destination: AppScreenDestination.DirectDestination) {
    // The lookup uses the exact runtime class, so a subclass of a registered destination class
    // finds no handler unless it has its own entry.
    val handler = appScreenDestinationHandlers[destination.javaClass]
    if (handler == null) {
      baladLogger.logException(
        IllegalArgumentException(
          "No app screen handler for ${destination.javaClass.simpleName}",
        ),
      )
      return
    }
    handler.get().handle(destination)
  }
}
