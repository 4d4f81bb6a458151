/*
 * Turns the device location into routing data and fetches routes for it.
 * observeLocationWithTimeout marks the app as waiting through a temporary app state and polls the
 * location store once per second for a fixed number of ticks. It clears that state when the wait
 * resolves and emits at most one RoutingDataEntity. subscribeForRoute wraps it in success, error
 * and timed-out callbacks. getRoutingDataSnapshot builds the same data synchronously from
 * locations already stored. fetchRouteResult reads restriction settings before asking the routing
 * repository, using the route source the offline store picks.
 */
package app.navigation2

import android.os.Build
import app.data.repository.RoutingRepository
import app.data.repository.SettingsRepository
import app.history4.AppStateSource
import app.history4.resolveDisplayState
import app.location3.TempStateActions
import app.store.ConfigState
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.store.OfflineRouteProvider
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.store.appnavigation.AppState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NavigationRouteHelper(
    private val locationStore: NavigationLocationSource,
    private val navigationRouteStore: RoutingDataSource,
    private val appNavigationStore: AppStateSource,
    private val appConfigStore: ConfigState,
    private val offlineNavigationStore: OfflineRouteProvider,
    private val settingsRepository: SettingsRepository,
    private val routeRepository: RoutingRepository,
    private val tempStateActionCreator: TempStateActions
) {

    fun subscribeForRoute(
        useBearing: Boolean,
        isTimeoutExtended: Boolean = false,
        onSuccess: (RoutingDataEntity) -> Unit,
        onError: (Throwable) -> Unit,
        onTimedOutWithoutLocation: (Boolean) -> Unit
    ) {
        // Needed because the stream also completes after a success. Without this flag, a found
        // location would also be reported as a timeout.
        var isSuccess = false
        observeLocationWithTimeout(useBearing, isTimeoutExtended)
            .subscribe({
                isSuccess = true
                onSuccess(it)
            }, {
                onError(it)
            }, {
                // Completed without emitting any routing data
                if (!isSuccess) {
                    onTimedOutWithoutLocation(locationStore.isRouteReady())
                }
            })
    }

    fun observeLocationWithTimeout(
        useBearing: Boolean,
        isTimeoutExtended: Boolean
    ): Observable<RoutingDataEntity> {
        // intervalRange emits ticks 0 to size minus 1, one second apart and starting at once. The
        // wait therefore lasts 1 second by default, with last tick 1, and 5 seconds when extended,
        // with last tick 5.
        val size = if (isTimeoutExtended) 6L else 2L
        val appState = appNavigationStore.getCurrentStateItem().resolveDisplayState()
        if (appState != null) {
            tempStateActionCreator.replaceTempState(AppState.WaitForLocation, appState)
        } else {
            tempStateActionCreator.addTempState(AppState.WaitForLocation)
        }
        // Checks once per second until a location is available or the last tick is reached
        return Observable.intervalRange(
            0L,
            size,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Ticks without a fresh location are dropped except the last, which always passes
                // so the wait can end without a location.
                locationStore.freshLocation != null || it == size - 1
            }
            .map {
                // After distinct, true and false each get through at most once, so at most one
                // route is emitted. For example, with size 2 and no location, tick 0 is dropped
                // and tick 1 yields false. The next filter discards that false, leaving only
                // completion.
                locationStore.freshLocation != null
            }
            .distinct()
            .filter {
                // Runs for every distinct value, found or not, so the temporary waiting state is
                // removed once the wait ends either way. Only true goes on to build routing data.
                tempStateActionCreator.removeTempState()
                it
            }
            .flatMap {
                createRouteOnLocation(useBearing, it)
            }
    }

    private fun createRouteOnLocation(
        useBearing: Boolean,
        isLocationEnabled: Boolean
    ): ObservableSource<RoutingDataEntity> {
        // With a bearing, the current location is the origin and the stored destination the end. A
        // bearing is sent only when the location has one and its speed exceeds 5. Bearing accuracy
        // falls back to 90 degrees below Android O or when it is unknown.
        return if (useBearing) {
            val location = locationStore.freshLocation ?: locationStore.location2
            return Observable.just(
                RoutingDataEntity.withVoiceConfig(
                    locationStore.location?.toRoutingPointEntity(),
                    navigationRouteStore.getDestination(),
                    location!!.bearing.takeIf { location.hasBearing() && location.speed > 5 }?.toDouble(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) location.bearingAccuracyDegrees.toDouble() else 90.0,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing
                )
            )
        } else {
            // Without a bearing the roles swap: the stored origin is the start and the current
            // location is the destination.
            Observable.just(
                RoutingDataEntity.withVoiceConfig(
                    navigationRouteStore.getOrigin(),
                    locationStore.location?.toRoutingPointEntity(),
                    null,
                    null,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing
                )
            )
        }
    }

    fun getRoutingDataSnapshot(useBearing: Boolean): RoutingDataEntity? {
        // Returns null when either stored location is missing, instead of waiting the way
        // observeLocationWithTimeout does.
        val location = locationStore.location2 ?: return null
        val curLoc = locationStore.location ?: return null
        return if (useBearing) {
            RoutingDataEntity.withVoiceConfig(
                curLoc.toRoutingPointEntity(),
                navigationRouteStore.getDestination(),
                location.bearing.takeIf { location.hasBearing() && location.speed > 5 }?.toDouble(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) location.bearingAccuracyDegrees.toDouble() else 90.0,
                appConfigStore.voiceConfig,
                locationStore.latestPointsWithBearing
            )
        } else {
            RoutingDataEntity.withVoiceConfig(
                navigationRouteStore.getOrigin(),
                curLoc.toRoutingPointEntity(),
                null,
                null,
                appConfigStore.voiceConfig,
                locationStore.latestPointsWithBearing
            )
        }

    }

    fun fetchRouteResult(routingDataEntity: RoutingDataEntity): Single<RouteResultEntity> {
        return settingsRepository.getRestrictionSettings().flatMap { restrictionSettingsEntity ->
            requestRouteFromRepository(routingDataEntity, restrictionSettingsEntity)
        }
    }


    private fun requestRouteFromRepository(
        routingDataEntity: RoutingDataEntity,
        restrictionSettingsEntity: RestrictionSettingsEntity
    ): SingleSource<RouteResultEntity> {
        return routeRepository.getRoute(
            routingDataEntity,
            restrictionSettingsEntity,
            offlineNavigationStore.getRouteSource(routingDataEntity)
        )
    }

}
