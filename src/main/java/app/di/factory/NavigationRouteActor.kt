/*
 * Records navigation history and forwards route events as store actions. Route updates from the
 * listener and simple UI events are dispatched directly. Saving or updating a history entry goes
 * through the repository and then reloads a merged list of pinned and unpinned entries. Saving a
 * routing point resolves a POI's title from saved places on a coroutine first.
 * reportUnreportedHistory marks the latest unreported entry and passes it, with the destination
 * POI and a reroute flag, to the analytics repository.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationHistoryRepository
import app.data.repository.NavigationRepositories
import app.data.repository.SavedPlaceRepository
import app.dispatch.ScopeProvider
import app.navigation.NavigationRouteListener
import app.receivers.SessionIds
import app.store.NavigationStateHolder2
import app.store.RoutingDataSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import kotlinx.coroutines.launch

class NavigationRouteActor(
    dispatcher: ActionDispatcher,
    private val scope: ScopeProvider,
    private val navigationHistoryRepository: NavigationHistoryRepository,
    private val analyticsManager: NavigationRepositories,
    private val navigationProgressStore: NavigationStateHolder2,
    private val savedPlacesRepository: SavedPlaceRepository,
    private val navigationRouteStore: RoutingDataSource,
    appSessionProvider: SessionIds,
) : BaseActionCreator(dispatcher), NavigationRouteListener {

    /**
     * Read once at construction; every saved entry carries this value, separate from the per-call
     * session passed in as the route id.
     */
    private val session: String = appSessionProvider.sessionId

    /**
     * Left empty: starting navigation dispatches nothing from this listener.
     */
    override fun onNavigationStarted() {
    }

    override fun onRoutesUpdated(directionsRoute: DirectionsRoute) {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION",
                directionsRoute
            )
        )
    }

    fun logLocationSimulation(directionsRoute: DirectionsRoute) {
        dispatch(StoreAction("ACTION_NAVIGATION_LOG_LOCATION_SIMULATION", directionsRoute))
    }

    /**
     * The payload is a fresh Any() object rather than Unit or null.
     */
    fun clearNavigationData() {
        dispatch(
            StoreAction(
                "ACTION_CLEAR_NAVIGATION_DATA",
                Any()
            )
        )
    }

    fun consumeOnlineTaxi() {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_CONSUME_ONLINE_TAXI",
                null
            )
        )
    }

    fun loadNavigationHistory() {
        // Requests 10 pinned and 25 unpinned histories; pinned ones come first in the merged list.
        val pinnedNavs = navigationHistoryRepository.getPinnedHistories(10)
        val unpinnedNavs = navigationHistoryRepository.getUnpinnedHistories(25)

        // zipWith waits for both sources and concatenates pinned before unpinned; an error from
        // either source reaches the error branch instead.
        pinnedNavs
            .zipWith(unpinnedNavs) { pinned, unpinned ->
                pinned + unpinned
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dispatch(
                        StoreAction(
                            "ACTION_NAVIGATION_HISTORY_LOADED",
                            it
                        )
                    )
                },
                {
                    dispatch(
                        StoreAction(
                            "ACTION_NAVIGATION_HISTORY_ERROR",
                            it
                        )
                    )
                }
            )
    }

    fun saveHistory(historyEntity: NavigationHistoryEntity) {
        // The history list is reloaded whether the call succeeded or failed
        navigationHistoryRepository.addNavigationHistory(historyEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { _, _ -> loadNavigationHistory() }
    }

    /**
     * The session argument becomes the history's route id, while the stored app session comes from
     * the field.
     */
    fun saveNewRoutingPointSession(
        session: String,
        traveledDistanceMeters: Double,
        navigationFinished: Boolean,
        routingPointEntity: RoutingPointEntity
    ) {
        // Only POI points are looked up in saved places. On Success the saved place's locationName
        // replaces the POI title; otherwise the POI's own title is kept.
        if (routingPointEntity is RoutingPointEntity.Poi) {
            scope.scope.launch {
                val result = savedPlacesRepository.getSavedPlace(routingPointEntity.poiId)
                val title = if (result is Result.Success) {
                    (result.data as SavedPlaceEntity).locationName
                } else {
                    routingPointEntity.title
                }
                // For POIs, saving happens inside the coroutine after the lookup, while other
                // points go to the repository immediately.
                saveNavigationHistory(
                    session,
                    routingPointEntity.latLngEntity,
                    traveledDistanceMeters,
                    navigationFinished,
                    title
                )
            }
        } else {
            saveNavigationHistory(
                session,
                routingPointEntity.latLngEntity,
                traveledDistanceMeters,
                navigationFinished,
                routingPointEntity.title
            )
        }
    }

    /**
     * As with saveHistory, the list is reloaded whatever the update's outcome.
     */
    fun updateHistory(historyEntity: NavigationHistoryEntity) {
        navigationHistoryRepository.updateNavigationHistory(historyEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { _, _ -> loadNavigationHistory() }
    }

    fun updateHistoryMetrics(progress: Int, progressMeters: Double) {
        navigationHistoryRepository.updateNavigationHistoryProgress(progress, progressMeters)
    }

    fun reportUnreportedHistory() {
        // Read before subscribing, so the reported POI is the destination current at call time, or
        // null when the destination is not a POI.
        val poiId = (navigationRouteStore.getDestination() as? RoutingPointEntity.Poi)?.poiId

        navigationHistoryRepository
            .getLastNavigationHistory()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .filter { !it.isReported }
            .map {
                // The entry is marked inside the stream on the IO thread, before analytics is
                // notified.
                navigationHistoryRepository.markAsReported(it)
                it
            }
            .subscribe({
                // With no observeOn, this reads the progress store on the IO scheduler thread. A
                // missing progress or off-route state counts as no reroute.
                val isRerouteNeeded =
                    navigationProgressStore.state.navigationProgress?.offRouteState?.isRerouteNeeded ?: false
                analyticsManager.onRouteSelected(it.progress, poiId, it.appSession, isRerouteNeeded)
            }, {
                // ignore
            })
    }

    /**
     * Builds the saving entity with routeId followed by the field session.
     */
    private fun saveNavigationHistory(
        routeId: String,
        latLngEntity: LatLngEntity,
        traveledDistanceMeters: Double,
        navigationFinished: Boolean,
        title: String?
    ) {
        navigationHistoryRepository.saveNavigationHistory(
            NavigationHistorySavingEntity(
                routeId,
                session,
                latLngEntity,
                traveledDistanceMeters,
                navigationFinished,
                title
            )
        )
    }
}
