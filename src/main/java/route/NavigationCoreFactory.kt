package route

import android.content.Context
import app.data.repository.MapEventHandler
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.eventlog2.AppLifecycleProvider
import app.location.LocationEngineManager
import app.navigation.config.NavigationTextConfig
import app.navigation.route.RouteListener
import app.receivers.ElapsedRealtimeSource
import app.store.DeviceStateProvider
import app.store.RoutingDataSource
import app.store.SettingsState
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import ir.obredex.navigation.core.navigation.NavigationCore
import ir.obredex.navigation.core.navigation.NavigationOptions

/**
 * Makes the navigation core a navigation screen runs, one at a time: the core runs on the location engine given
 * and registers the store subscribers the app component gives here while it runs.
 */
object NavigationCoreFactory {
    var storeSubscribers: List<MapEventHandler> = emptyList()
    private var navigationCore: NavigationCore? = null

    fun create(
        context: Context,
        apiKey: String?,
        options: NavigationOptions,
        locationEngine: LocationEngine,
        locationEngineProvider: LocationEngineManager,
        analytics: NavigationRepositories,
        rerouteRequester: RouteListener,
        settingsStore: SettingsState,
        connectivityStateStore: DeviceStateProvider,
        navigationSettings: NavigationConfigSource,
        clock: ElapsedRealtimeSource,
        navigationConfig: NavigationTextConfig,
        routeOriginProvider: RoutingDataSource,
        remoteConfigProvider: AppLifecycleProvider,
    ): NavigationCore {
        release()
        return NavigationCore(context, options, locationEngine, storeSubscribers).also { navigationCore = it }
    }

    /** Stops the core made last, if it still runs, and forgets it. */
    fun release() {
        navigationCore?.stopNavigation()
        navigationCore = null
    }
}
