/*
 * Builds a fresh AutoMapController for each car context it is given. Every controller shares the
 * one map environment, settings store and dispatcher provider held by the factory.
 */
package app.car.map

import androidx.car.app.CarContext
import app.dispatch.DispatcherProvider
import app.store.SettingsStore

internal class MapScreenFactory(
    private val mapEnvironment: Labeled,
    private val settingsStore: SettingsStore,
    private val dispatcherProvider: DispatcherProvider
) : CarSurfaceRendererFactory {

    override fun create(carContext: CarContext): CarSurfaceRenderer {
        return AutoMapController(
            context = carContext,
            mapEnvironment = mapEnvironment,
            settingsStore = settingsStore,
            dispatcherProvider = dispatcherProvider
        )
    }
}
