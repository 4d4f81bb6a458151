/*
 * Keeps the navigation session in progress in memory and mirrors it to a DAO, adding
 * reverse-geocoded addresses to new entries. saveNavigationHistory looks up a stored record by
 * session and destination, then merges into it or creates a new entity. It then hands the result
 * to resolveAndStore, which sets the in-memory entity and inserts the geocoded copy. Progress
 * updates change the in-memory copy and write an ETA model only when shouldSyncProgress allows it.
 * Synchronized methods guard the shared entity, and DAO writes are fire-and-forget on
 * Schedulers.io.
 */
package app.repository

import app.api.LocationQueryService
import app.data.mapper.NavigationHistoryMapper
import app.data.repository.NavigationHistoryRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.data.source.db.NavigationHistoryDao
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import java.util.Date
import java.util.concurrent.TimeUnit
import voiceconfig.NavigationHistoryData
import voiceconfig.ReverseGeoCodingResponse

class NavigationHistoryRepositoryImpl(
    private val navigationHistoryDao: NavigationHistoryDao,
    private val navigationHistoryMapper: NavigationHistoryMapper,
    private val reverseGeoCodingDataSource: LocationQueryService,
) : NavigationHistoryRepository {
    /**
     * Set only by resolveAndStore; every caller checks isInitialized before reading it, so calls
     * made before any saveNavigationHistory fall back or do nothing.
     */
    private lateinit var currentEntity: NavigationHistoryEntity

    override fun saveNavigationHistory(savingEntity: NavigationHistorySavingEntity) {
        var eta = Date(System.currentTimeMillis() + savingEntity.durationInSeconds.toLong() * 1000)
        navigationHistoryDao.findByDestination(savingEntity.session, savingEntity.destination)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // When a record is found, the saving entity is merged into the mapped stored
                // record.
                resolveAndStore(savingEntity.mergeWithNavigationEntity(navigationHistoryMapper.toHistoryEntity(it)))
            }, {
                // Any lookup error, whatever its cause, is treated as having no stored record, so
                // a new entity is built.
                resolveAndStore(savingEntity.toNewNavigationEntity())
            })
    }

    override fun clearSession(session: String) {
        // Starting from Single.just(Unit) defers building the session model to the io thread,
        // where the delete also runs.
        Single.just(Unit)
            .map { navigationHistoryMapper.createSessionModel(session) }
            .subscribeOn(Schedulers.io())
            .subscribe(navigationHistoryDao::deleteByFilter)
    }

    @Synchronized
    override fun getCurrentNavigationHistory(): Single<NavigationHistoryEntity> {
        // Before the first save, this reads the latest stored row instead of memory.
        return if (::currentEntity.isInitialized) Single.just(currentEntity) else getLastNavigationHistory()
    }

    override fun getUnpinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>> =
        navigationHistoryDao.getRecent(limit)
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .map { navigationHistoryMapper.toHistoryEntity(it) }
            .toList()

    override fun getLastNavigationHistory(): Single<NavigationHistoryEntity> {
        return navigationHistoryDao.getLatest().map { navigationHistoryMapper.toHistoryEntity(it) }
    }

    override fun addNavigationHistory(historyEntity: NavigationHistoryEntity): Single<Int> =
        navigationHistoryDao.updateEta(historyEntity.session, Date())

    override fun updateNavigationHistory(historyEntity: NavigationHistoryEntity): Single<Int> =
        navigationHistoryDao.deleteByDestination(historyEntity.session)

    @Synchronized
    override fun markAsReported(entity: NavigationHistoryEntity) {
        // The in-memory copy is flagged first, so getCurrentNavigationHistory reports it before the
        // asynchronous write finishes.
        if (::currentEntity.isInitialized) currentEntity = currentEntity.copy(isReported = true)
        Single.just(Unit)
            .map { navigationHistoryMapper.createSessionFlagModel(entity.session, true) }
            .subscribeOn(Schedulers.io())
            .subscribe(navigationHistoryDao::updateStatus)
    }

    @Synchronized
    override fun updateNavigationHistoryProgress(progressPercentage: Int, alternativeDuration: Double) {
        // Progress only moves forward: with stored progress 40, an update of 35 is ignored, while
        // an update of 40 still refreshes the ETA.
        if (::currentEntity.isInitialized && currentEntity.progress <= progressPercentage) {
            // The duration in seconds is truncated by toLong, so 90.7 adds 90 s to now.
            val newEta = Date(System.currentTimeMillis() + alternativeDuration.toLong() * 1000)
            // This must run before the copy below, because shouldSyncProgress compares against the
            // old progress and updateAt.
            val shouldSync = shouldSyncProgress(progressPercentage)
            currentEntity = currentEntity.copy(progress = progressPercentage, eta = newEta)
            // syncProgressToServer reads currentEntity, so it runs after the copy and writes the
            // new progress and ETA.
            if (shouldSync) syncProgressToServer()
        }
    }

    override fun getPinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>> {
        return navigationHistoryDao.getPinned(limit)
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .map { navigationHistoryMapper.toHistoryEntity(it) }
            .toList()
    }

    // Keeps only the first two comma-separated parts of the address.
    private fun buildShortAddress(response: ReverseGeoCodingResponse): String {
        // For example, the address "A، B، C" becomes "A، B", and an empty formattedAddress yields
        // an empty string.
        return response.formattedAddress.split("،").take(2).joinToString("، ") { it.trim() }
    }

    // Persist when progress advanced by at least 5 or at least 5 minutes passed since the last update.
    private fun shouldSyncProgress(progressPercentage: Int): Boolean {
        // With old progress 40, an update of 44 does not count as a change, while 45 does.
        val progressChanged = progressPercentage - currentEntity.progress >= 5
        val elapsedTime =
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - currentEntity.updateAt.time)
        val timeChanged = elapsedTime >= 5
        return progressChanged || timeChanged
    }

    @Synchronized
    private fun resolveAndStore(entity: NavigationHistoryEntity) {
        // The entity is set before geocoding, so getCurrentNavigationHistory returns it at once
        // without the address; the enriched copy goes only to the DAO.
        currentEntity = entity

        // A geocoding failure becomes an empty response, so the entity is still stored, with empty
        // address fields.
        reverseGeoCodingDataSource.fetchLocationData(LocationQueryService.format(entity.destinationLatLng))
            .onErrorResumeNext { _: Throwable ->
                Single.just(ReverseGeoCodingResponse("", "") as ReverseGeoCodingResponse)
            }
            .map {
                val simpleAddress = buildShortAddress(it)
                // The response title is used only when the entity has no title of its own.
                val title = entity.title ?: it.title
                entity.copy(address = simpleAddress, fullAddress = it.formattedAddress, title = title)
            }
            .map { navigationHistoryMapper.toModel(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(::storeEntity)
    }

    private fun storeEntity(entity: NavigationHistoryData) {
        navigationHistoryDao.insertAndTrim(entity)
    }

    private fun syncProgressToServer() {
        // The snapshot is taken now, so later updates to currentEntity do not change what this
        // write sends.
        val entity = currentEntity
        Single.just(Unit)
            .map { navigationHistoryMapper.createEtaModel(entity.session, entity.progress, entity.eta) }
            .subscribeOn(Schedulers.io())
            .subscribe(navigationHistoryDao::updateItem)
    }
}
