/*
 * Keeps one process-wide MapboxNavigation, built lazily on the first getOrCreateNavigation call.
 * Creation and reset both run under the same lock, so concurrent first calls build only one
 * instance. Later calls return the existing instance and ignore all their arguments. After reset
 * clears it, the next call builds a fresh instance from the arguments it is given.
 */
package app.navigation4

import android.content.Context

import com.mapbox.mapboxsdk.location.engine.LocationEngine

import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.location.LocationEngineManager
import app.navigation.config.NavigationTextConfig
import app.navigation.route.RouteListener
import app.eventlog2.AppLifecycleProvider
import app.receivers.ElapsedRealtimeSource
import app.store.DeviceStateProvider
import app.store.RoutingDataSource
import app.store.SettingsState

import ir.obredex.navigation.core.navigation.MapboxNavigation
import ir.obredex.navigation.core.navigation.NavigationSession

object NavigationSessionHolder {
    /**
     * Private monitor that guards every write to mapboxNavigation.
     */
    private val lock = Any()

    /**
     * Readable without the lock; it is null before the first creation and after reset.
     */
    var mapboxNavigation: MapboxNavigation? = null
        private set

    /**
     * Only drops the reference; nothing is called on the old instance here.
     */
    fun reset() {
        synchronized(lock) {
            mapboxNavigation = null
        }
    }

    fun getOrCreateNavigation(
        context: Context,
        accessToken: String,
        options: NavigationSession,
        locationEngine: LocationEngine,
        baladLocationEngineProvider: LocationEngineManager,
        analyticsManager: NavigationRepositories,
        fasterRouteDetector: RouteListener,
        settingsStore: SettingsState,
        connectivityStateStore: DeviceStateProvider,
        navigationConfigProvider: NavigationConfigSource,
        systemClock: ElapsedRealtimeSource,
        rerouteOnDemandConfig: NavigationTextConfig,
        navigationRouteStore: RoutingDataSource,
        appLifeCycleProvider: AppLifecycleProvider,
    ): MapboxNavigation {
        synchronized(lock) {
            if (mapboxNavigation == null) {
                mapboxNavigation =
                    MapboxNavigation(
                        context,
                        accessToken,
                        options,
                        locationEngine,
                        baladLocationEngineProvider,
                        analyticsManager,
                        fasterRouteDetector,
                        settingsStore,
                        connectivityStateStore,
                        navigationConfigProvider,
                        systemClock,
                        rerouteOnDemandConfig,
                        navigationRouteStore,
                        appLifeCycleProvider,
                    )
            }
            // Cannot be null here, because it was checked or assigned inside the same synchronized
            // block.
            return mapboxNavigation!!
        }
    }
}
