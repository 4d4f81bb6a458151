/*
 * Connects navigation route events and the navigation history store to dispatched actions and
 * analytics. Route updates and simulation logs become actions. History inserts and deletes run on
 * the io scheduler and reload the list when they finish. Loads merge pinned and unpinned entries
 * and dispatch a loaded or error action. Saving a routing point for a POI first looks up a
 * saved-place name. Unreported history entries are marked reported and then tracked together with
 * the current POI id and off-route flag.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import analytics.NavigationHistoryRepository
import analytics.SavedPlaceApi
import app.action.BaladAction
import app.action.UseCase
import app.coroutines.CoroutineScopeProvider
import app.receivers.SessionIds
import app.store.NavigationStateHolder2
import app.store.RouteOriginProvider
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.RoutingPointEntity.Poi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import navigation.listener.NavigationRouteListener

internal class NavigationRouteActor(
    dispatcher: ActionDispatcher,
    private val scope: CoroutineScopeProvider,
    private val navigationHistoryRepository: NavigationHistoryRepository,
    private val analyticsManager: NavigationRepositories,
    private val navigationProgressStore: NavigationStateHolder2,
    private val savedPlacesRepository: SavedPlaceApi,
    private val navigationRouteStore: RouteOriginProvider,
    appSessionProvider: SessionIds,
) : UseCase(dispatcher), NavigationRouteListener {
    /**
     * Read once at construction, and every history entry saved by this instance carries it.
     */
    private val appSession = appSessionProvider.sessionId

    override fun onRoutesUpdated(directionsRoute: DirectionsRoute) {
        execute(BaladAction("ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION", directionsRoute))
    }

    fun logSimulationRoute(directionsRoute: DirectionsRoute) {
        execute(BaladAction("ACTION_NAVIGATION_LOG_LOCATION_SIMULATION", directionsRoute))
    }

    /**
     * The callback takes both the result and the error and reloads history either way, so a failed
     * insert still refreshes the list.
     */
    fun saveHistoryEntity(historyEntity: NavigationHistoryEntity) {
        navigationHistoryRepository.insert(historyEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::retryLoadHistory)
    }

    fun saveNewNavigationRoutingPointSession(
        session: String,
        distance: Double,
        isRoutingActive: Boolean,
        routingPointEntity: RoutingPointEntity,
    ) {
        // For a POI, the save waits for the saved-place lookup and uses its locationName on
        // success, falling back to the POI's own title. Other routing points are saved at once
        // with their title.
        if (routingPointEntity is Poi) {
            scope.coroutineScope.launch {
                val result =
                    savedPlacesRepository.getSavedPlace(placeId = routingPointEntity.poiId)
                var title = routingPointEntity.title
                if (result is Result.Success) {
                    title = result.data.locationName
                }

                saveHistory(
                    session = session,
                    latLng = routingPointEntity.latLngEntity,
                    distance = distance,
                    isRoutingActive = isRoutingActive,
                    title = title
                )
            }
        } else {
            saveHistory(
                session = session,
                latLng = routingPointEntity.latLngEntity,
                distance = distance,
                isRoutingActive = isRoutingActive,
                title = routingPointEntity.title
            )
        }
    }

    private fun saveHistory(
        session: String,
        latLng: LatLngEntity,
        distance: Double,
        isRoutingActive: Boolean,
        title: String?,
    ) {
        // The arguments are positional, so their order must match the entity's constructor.
        navigationHistoryRepository.save(
            NavigationHistorySavingEntity(
                session,
                appSession,
                latLng,
                distance,
                isRoutingActive,
                title,
            )
        )
    }

    fun reportUnreportedHistory() {
        // The POI id is taken once, when the call is made, and is shared by every entry tracked
        // from this query.
        val poiId = (navigationRouteStore.routingPoint as? Poi)?.poiId
        // Entries already reported are filtered out, and each remaining entry is marked before it
        // is tracked. No observeOn is applied, so tracking does not move to the main thread.
        navigationHistoryRepository.getUnreportedHistory()
            .subscribeOn(Schedulers.io())
            .filter(::isNotReported)
            .map(::markReported)
            .subscribe(
                { trackHistory(it, poiId = poiId) },
                ::ignoreTrackError
            )
    }

    private fun isNotReported(entity: NavigationHistoryEntity): Boolean = !entity.isReported

    private fun markReported(navigationHistoryEntity: NavigationHistoryEntity): NavigationHistoryEntity {
        navigationHistoryRepository.markReported(navigationHistoryEntity)
        return navigationHistoryEntity
    }

    private fun trackHistory(
        entity: NavigationHistoryEntity,
        poiId: String?,
    ) {
        // The off-route flag comes from the store at tracking time, not from the stored entry.
        analyticsManager.trackItemChoice(
            progress = entity.progress,
            poiId = poiId,
            appSession = entity.appSession,
            isOffRouted = this.navigationProgressStore.state.progress?.offRouteState?.isOffRoute == true,
        )
    }

    /**
     * Query errors are dropped, so a failed query tracks nothing and is not retried.
     */
    private fun ignoreTrackError(@Suppress("UNUSED_PARAMETER") t: Throwable) = Unit

    /**
     * Like insert, it reloads whether the delete succeeded or failed.
     */
    fun deleteHistoryEntity(historyEntity: NavigationHistoryEntity) {
        navigationHistoryRepository.delete(historyEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::retryDeleteHistory)
    }

    fun updateHistory(
        id: Int,
        distance: Double,
    ) {
        // Unlike insert and delete, no reload follows this call.
        navigationHistoryRepository.update(id, distance)
    }

    fun clearNavigationData() {
        execute(BaladAction("ACTION_CLEAR_NAVIGATION_DATA", Any()))
    }

    fun consumeOnlineTaxi() {
        execute(BaladAction("ACTION_NAVIGATION_CONSUME_ONLINE_TAXI", null))
    }

    fun loadHistory() {
        // zipWith waits for both queries and emits pinned entries before unpinned ones. An error
        // in either query goes to onHistoryLoadError.
        navigationHistoryRepository.pinnedHistory(10)
            .zipWith(navigationHistoryRepository.unPinnedHistory(25), ::mergeLists)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onHistoryLoaded, ::onHistoryLoadError)
    }

    private fun mergeLists(
        pinned: List<NavigationHistoryEntity>,
        unpinned: List<NavigationHistoryEntity>,
    ) = pinned + unpinned

    private fun onHistoryLoaded(list: List<NavigationHistoryEntity>) {
        execute(BaladAction("ACTION_NAVIGATION_HISTORY_LOADED", list))
    }

    /**
     * Both retry callbacks ignore their arguments and simply reload.
     */
    private fun retryLoadHistory(
        @Suppress("UNUSED_PARAMETER") result: Int?,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable?,
    ) = loadHistory()

    private fun retryDeleteHistory(
        @Suppress("UNUSED_PARAMETER") result: Int?,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable?,
    ) = loadHistory()

    private fun onHistoryLoadError(throwable: Throwable) {
        execute(BaladAction("ACTION_NAVIGATION_HISTORY_ERROR", throwable))
    }

    override fun onStart() = Unit
}
