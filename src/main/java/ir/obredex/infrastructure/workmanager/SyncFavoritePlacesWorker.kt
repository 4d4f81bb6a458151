/*
 * WorkManager job that uploads pending saved-place sync commands and replaces the local categories
 * and places with the server's reply. Each run belongs to one session generation read from its
 * input data. A missing or stale generation ends the work with success, and an uncommitted session
 * or no internet asks for a retry. Loading the commands, applying the response and handling a
 * failure each run through runIfCurrent with that generation. Failures are logged and retried
 * until MAX_RUN_ATTEMPTS, after which the work ends with success.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.repository.AnalyticsTracker
import app.data.repository.SavedPlaceRepository2
import app.api.LocationsApi
import app.api.SessionOwnership
import app.api.SessionOwnership.Generation
import savedplaces.SavedPlaceCategoryModel
import savedplaces.SavedPlaceModel
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity
import logging.Logger
import app.routing.SavedPlacesViewModel
import app.savedplaces.SavedPlaceCategoryResponse
import app.savedplaces.LocationsRequest
import app.savedplaces.LocationsResponse
import app.store.DeviceStateProvider
import app.reports.AppLogger
import worker.ChildWorkerFactory

class SyncFavoritePlacesWorker(
    private val savedPlacesDao: SavedPlaceDao,
    private val savedPlacesRepo: SavedPlaceRepository2,
    private val savedPlacesActor: SavedPlacesViewModel,
    private val savedPlaceDataSource: LocationsApi,
    private val connectivityStateStore: DeviceStateProvider,
    private val baladLogger: AppLogger,
    private val analyticsManager: AnalyticsTracker,
    private val sessionOwnership: SessionOwnership,
    context: Context,
    private val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Work without a generation ends with success, so WorkManager does not schedule it again.
        val ownedSessionGeneration = inputData.getString(
            KEY_SAVED_PLACES_SESSION_GENERATION
        )?.let(::Generation) ?: return Result.success()
        // Work queued for another session generation is dropped.
        if (isStopped || sessionOwnership.getGeneration() != ownedSessionGeneration) {
            return Result.success()
        }
        if (!sessionOwnership.ensureCommitted()) return Result.retry()

        if (!connectivityStateStore.isInternetConnected()) return Result.retry()
        return try {
            // A null result ends the run with success and no network call.
            // loadPendingCommandsIfActive returns null once the worker is stopped.
            val food =
                sessionOwnership.runIfCurrent(
                    ownedSessionGeneration
                ) { loadPendingCommandsIfActive() } ?: return Result.success()
            // The generation goes along with the request. blockingGet throws on error, which the
            // catch below handles.
            val response =
                savedPlaceDataSource.submitLocations(
                    LocationsRequest(food),
                    ownedSessionGeneration
                ).blockingGet()
            // The value of runIfCurrent is ignored here, so the run reports success even when the
            // response was not applied.
            sessionOwnership.runIfCurrent(
                ownedSessionGeneration
            ) { applyServerResponse(response) }
            Result.success()
        } catch (e: Throwable) {
            // A null from runIfCurrent becomes success, so failed work for an old generation is
            // not retried.
            sessionOwnership.runIfCurrent(
                ownedSessionGeneration
            ) { handleSyncFailure(e) } ?: Result.success()
        }
    }

    private fun loadPendingCommandsIfActive(): List<SavedPlaceSyncCommandEntity>? {
        if (isStopped) return null
        return getPendingCommands()
    }

    private fun applyServerResponse(response: LocationsResponse) {
        // A response that arrives after the worker was stopped is dropped without touching the
        // database.
        if (!isStopped) storeSyncedPlaces(response.categories)
    }

    /**
     * runAttemptCount starts at 0. Runs with counts 0 through 11 retry, and the run with count 12
     * logs the final sync failure and returns success. That allows at most 13 failing runs.
     */
    private fun handleSyncFailure(throwable: Throwable): Result {
        if (isStopped) return Result.success()
        baladLogger.logException(throwable)
        savedPlacesRepo.onSyncFailed()
        return if (workerParameters.runAttemptCount >= MAX_RUN_ATTEMPTS) {
            analyticsManager.logSyncFailed()
            Result.success()
        } else Result.retry()
    }

    /**
     * showOnMap and isEditable are stored as 1 or 0, while isPublic is passed through unchanged. A
     * category whose places are null keeps its row but adds no place rows. If two category rows
     * are equal as keys, toMap keeps the later one's places.
     */
    private fun storeSyncedPlaces(data: List<SavedPlaceCategoryResponse>) {
        val savedPlacesGroups = data.map { categoryDetails ->
            val newCategory = SavedPlaceCategoryModel(
                categoryDetails.id,
                categoryDetails.name,
                if (categoryDetails.showOnMap) 1 else 0,
                if (categoryDetails.isEditable) 1 else 0,
                categoryDetails.icon,
                categoryDetails.description,
                categoryDetails.isPublic
            )
            // Each place takes the id of its parent category, not a category field from the place
            // data.
            val savedPlaces = categoryDetails.locations?.map { placeData ->
                SavedPlaceModel(
                    placeData.id,
                    categoryDetails.id,
                    placeData.name,
                    placeData.latitude,
                    placeData.longitude,
                    placeData.token,
                    placeData.locationType,
                    placeData.address
                )
            }
            newCategory to savedPlaces
        }.toMap()
        // toMap keeps insertion order, so the category rows follow the order of the response.
        val groupRows = savedPlacesGroups.keys.toList()
        val placeRows = mutableListOf<SavedPlaceModel>()
        savedPlacesGroups.values.forEach {
            if (it != null) placeRows.addAll(it)
        }
        // Categories and places are written in a single call, and only afterwards is the view
        // model told that the sync succeeded.
        savedPlacesDao.syncFromServer(groupRows, placeRows)
        savedPlacesActor.onSyncSucceeded()
        Logger.instance.debug("SavedPlaces Synced")
    }

    private fun getPendingCommands() = savedPlacesRepo.getPendingSyncCommands()

    class Factory(
        private val savedPlacesDao: SavedPlaceDao,
        private val savedPlacesRepo: SavedPlaceRepository2,
        private val savedPlacesActor: SavedPlacesViewModel,
        private val savedPlaceDataSource: LocationsApi,
        private val connectivityStateStore: DeviceStateProvider,
        private val baladLogger: AppLogger,
        private val analyticsManager: AnalyticsTracker,
        private val sessionOwnership: SessionOwnership
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker =
            SyncFavoritePlacesWorker(
                savedPlacesDao,
                savedPlacesRepo,
                savedPlacesActor,
                savedPlaceDataSource,
                connectivityStateStore,
                baladLogger,
                analyticsManager,
                sessionOwnership,
                appContext,
                workerParameters
            )
    }

    companion object {
        /**
         * The caller puts the session generation into the input data under this key.
         */
        const val KEY_SAVED_PLACES_SESSION_GENERATION = "saved_places_session_generation"

        private const val MAX_RUN_ATTEMPTS = 12
    }
}
