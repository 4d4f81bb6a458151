package androidauto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType

/**
 * Builds the car screen of one [ScreenType]; ScreenFactoryRegistry holds one per type.
 */
interface ScreenFactory {
    val screenType: ScreenType

    fun createScreen(
        carContext: CarContext,
        sessionId: String,
        routeSequenceId: Long,
        displayType: AndroidAutoDisplayType,
    ): Screen
}
