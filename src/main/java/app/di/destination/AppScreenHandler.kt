package app.di.destination

import ir.obredex.domain.entity.appnavigation.AppScreenDestination

/**
 * Handles a direct app screen destination.
 */
interface AppScreenHandler {
  /**
   * Receives any direct destination; the navigator picks the handler by the destination's exact
   * class.
   */
  fun handle(destination: AppScreenDestination.DirectDestination)
}
