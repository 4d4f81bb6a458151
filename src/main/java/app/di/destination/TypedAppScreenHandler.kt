package app.di.destination

import ir.obredex.domain.entity.appnavigation.AppScreenDestination

/**
 * Casts the destination to [T] before handing it to [handleDestination].
 */
abstract class TypedAppScreenHandler<T : AppScreenDestination.DirectDestination>(
  private val destinationClass: Class<T>,
) : AppScreenHandler {

  /**
   * Final, so subclasses cannot bypass the cast and must implement handleDestination.
   */
  final override fun handle(destination: AppScreenDestination.DirectDestination) {
    // Throws ClassCastException when the handler is registered under a class other than T.
    handleDestination(checkNotNull(destinationClass.cast(destination)))
  }

  protected abstract fun handleDestination(destination: T)
}
