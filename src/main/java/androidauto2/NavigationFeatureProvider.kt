package androidauto2

import androidx.car.app.CarContext
import androidx.car.app.Session

import app.androidauto.AndroidAutoActor
import app.car.map.CarSurfaceRendererFactory
import app.dispatch.DispatcherProvider
import app.feature.FeatureType
import app.feature.NavigationFeature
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
 * Builds Android Auto sessions. Every session gets the same stores and actors; only the surface
 * renderer is created per session.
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
) : NavigationFeature {

    override val featureType: FeatureType = FeatureType.NAVIGATION

    override fun createSession(
        carContext: CarContext,
        sessionId: String,
        sessionSeed: Long,
        displayType: AndroidAutoDisplayType
    ): Session {
        // Created fresh on every call and bound to this session's CarContext, unlike the shared
        // objects passed below.
        val carSurfaceRenderer = carMapRendererFactory.createRenderer(carContext)
        // Callers see only Session, not the AndroidAutoSession type.
        return AndroidAutoSession(
            carContext,
            sessionId,
            sessionSeed,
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
