/*
 * Picks the factory registered for a screen type and hands it the car context, session id, route
 * sequence id and display type to build the Android Auto screen.
 */
package androidauto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType

class ScreenFactoryRegistry(
    factories: Set<ScreenFactory>,
) {
    private val screenFactories: Map<ScreenType, ScreenFactory> = factories.associateBy { it.screenType }

    init {
        // associateBy keeps one factory per key, so two factories sharing a type leave the map
        // smaller than the set (say 2 versus 3), and construction throws.
        require(screenFactories.size == factories.size) {
            "Only one Android Auto screen factory may be registered for each screen type"
        }
    }

    fun createScreen(
        screenType: ScreenType,
        carContext: CarContext,
        sessionId: String,
        routeSequenceId: Long,
        displayType: AndroidAutoDisplayType,
    ): Screen {
        // An unregistered type throws IllegalArgumentException instead of falling back to any
        // default screen.
        val factory =
            requireNotNull(screenFactories[screenType]) {
                "No Android Auto screen factory is registered for $screenType"
            }
        return factory.createScreen(
            carContext = carContext,
            sessionId = sessionId,
            routeSequenceId = routeSequenceId,
            displayType = displayType,
        )
    }
}
