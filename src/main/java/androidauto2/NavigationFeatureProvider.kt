/*
 * Implements ScreenFactory for ScreenType.NAVIGATION by building AndroidAutoSession screens. The
 * provider holds the app component, the navigation, location, routing, settings and screen state
 * stores, the two actors and the dispatcher provider for its whole life. Each createScreen call
 * adds what only the call knows: the CarContext, session id, route sequence id and display type.
 * It also adds a surface renderer made for that context, and hands everything to a new session.
 */
package androidauto2

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidauto.screen.ScreenFactory
import androidauto.screen.ScreenType

import app.androidauto.AndroidAutoActor
import app.car.map.CarSurfaceRendererFactory
import app.dispatch.DispatcherProvider
import app.offline.SettingsActor
import app.res.AppComponent
import app.store.NavigationLocationSource
import app.store.NavigationOffRouteStateProvider
import app.store.NavigationStateHolder2
import app.store.RoutingDataSource
import app.store.ScreenStateProvider
import app.store.SettingsState

import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType

/**
 * Every dependency here is passed unchanged into each session built, so all sessions from one
 * provider see the same stores and actors.
 */
class NavigationFeatureProvider(
    private val flux: AppComponent,
    private val androidAutoStore: ScreenStateProvider,
    private val navigationProgressStore: NavigationStateHolder2,
    private val locationStore: NavigationLocationSource,
    private val navigationOffRouteStore: NavigationOffRouteStateProvider,
    private val navigationRouteStore: RoutingDataSource,
    private val settingsStore: SettingsState,
    private val androidAutoActor: AndroidAutoActor,
    private val settingsActor: SettingsActor,
    private val dispatcherProvider: DispatcherProvider,
    private val carMapRendererFactory: CarSurfaceRendererFactory
) : ScreenFactory {

    override val screenType: ScreenType = ScreenType.NAVIGATION

    override fun createScreen(
        carContext: CarContext,
        sessionId: String,
        routeSequenceId: Long,
        displayType: AndroidAutoDisplayType
    ): Screen {
        // The renderer needs the CarContext, which is only known per call, so it is requested here
        // rather than injected into the provider.
        val carSurfaceRenderer = carMapRendererFactory.create(carContext)
        // Callers see only Screen, not the AndroidAutoSession type.
        return AndroidAutoSession(
            carContext,
            sessionId,
            routeSequenceId,
            displayType,
            flux,
            androidAutoStore,
            navigationProgressStore,
            locationStore,
            navigationOffRouteStore,
            navigationRouteStore,
            settingsStore,
            androidAutoActor,
            settingsActor,
            dispatcherProvider,
            carSurfaceRenderer
        )
    }
}
