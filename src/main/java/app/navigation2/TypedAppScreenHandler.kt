/*
 * Base for handlers tied to one destination type. handle casts the incoming destination to that
 * type and passes it to the subclass's onDestination.
 */
package app.navigation2

import ir.obredex.domain.entity.appnavigation.AppScreenDestination

abstract class TypedAppScreenHandler<T : AppScreenDestination.DirectDestination>(
    private val destinationClass: Class<T>,
) : AppScreenDestinationHandler {

    final override fun handle(destination: AppScreenDestination.DirectDestination) {
        // cast throws ClassCastException when the destination is not a T.
        onDestination(checkNotNull(destinationClass.cast(destination)))
    }

    protected abstract fun onDestination(destination: T)
}
