/*
 * Reads settings from the local data source and the full settings response from SettingsApi. It
 * records changed keys in SyncSettingsPref and asks SettingsSyncScheduler to sync, either right
 * away or after a 2 s debounce through settingsChangeSubject. A sync is requested only while
 * SessionTokenStore reports a logged-in user. saveSettings writes entities only to the local data
 * source.
 */
package app.di.factory

import app.data.mapper.DataErrorMapper
import app.data.repository.SettingsRepository
import app.api.SessionTokenStore
import app.api.SettingsApi
import app.api.SettingsSyncScheduler
import app.data.local.LocalSettingsDataSource
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ir.obredex.data.source.device.preference.SyncSettingsPref
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import ir.obredex.domain.entity.settings.SettingsResponse
import java.util.concurrent.TimeUnit

internal class SettingsRepositoryImpl(
    private val localSettingsDataSource: LocalSettingsDataSource,
    private val settingsApiServices: SettingsApi,
    private val syncSettingsPref: SyncSettingsPref,
    private val sessionDataSource: SessionTokenStore,
    private val dataErrorMapper: DataErrorMapper,
    private val syncSettingsUploader: SettingsSyncScheduler
) : SettingsRepository {
    // Debounce settings changes so we don't sync on every single change.
    private val settingsChangeSubject = BehaviorSubject.create<String>()

    /**
     * The subscription lives as long as this object. debounce(long, TimeUnit) runs on the
     * computation scheduler, so three changes at 0, 0.5 and 1.0 s produce a single sync at about
     * 3.0 s.
     */
    init {
        settingsChangeSubject
            .debounce(2, TimeUnit.SECONDS)
            .subscribe { onDebouncedSettingsChange(it) }
    }

    override fun getRestrictionSettings(): Single<RestrictionSettingsEntity> {
        val dailyObservable = getSetting("KEY_RESTRICTION_DAILY_AVOIDED")
        val oddEvenObservable = getSetting("KEY_RESTRICTION_ODD_EVEN_AVOIDED")
        val pollutionObservable = getSetting("KEY_RESTRICTION_POLLUTION_AVOIDED")

        // zip emits once all three settings load; if any one of them fails, the result fails.
        return Single.zip<
            SettingsEntity<*>,
            SettingsEntity<*>,
            SettingsEntity<*>,
            RestrictionSettingsEntity
            >(
                dailyObservable,
                oddEvenObservable,
                pollutionObservable
            ) { dailyRestrictionSettingsEntity: SettingsEntity<*>,
                evenOddRestrictionSettingsEntity: SettingsEntity<*>,
                polutionRestrictionSettingsEntity: SettingsEntity<*> ->
                toRestrictionSettings(
                    dailyRestrictionSettingsEntity,
                    evenOddRestrictionSettingsEntity,
                    polutionRestrictionSettingsEntity
                )
            }
    }

    override fun getSettingsResponse(): Single<SettingsResponse> = settingsApiServices.getSettings()

    override fun getSettingsMap(): Single<Map<String, Any>> = localSettingsDataSource.getAllSettings()

    /**
     * savePendingSettingKeys runs first, and doOnComplete fires only if it succeeded. For a
     * logged-out user the action throws, the Completable errors and no sync is requested.
     */
    override fun updateSettings(
        keys: List<String>,
        shouldSyncWithServer: Boolean
    ): Completable =
        Completable
            .fromAction { savePendingSettingKeys(keys) }
            .doOnComplete { handleSettingsChanged(shouldSyncWithServer, keys) }

    /**
     * fromCallable postpones reading the keys until subscription.
     */
    override fun getSettingKeys(): Single<List<String>> = Single.fromCallable { getLocalSettingKeys() }

    override fun getSetting(key: String): Single<SettingsEntity<*>> = localSettingsDataSource.getSetting(key)

    /**
     * flatMapCompletable subscribes to every save without waiting for the previous one. It
     * completes when all saves complete and fails on the first error.
     */
    override fun saveSettings(settingsEntities: List<SettingsEntity<*>>): Completable =
        Observable.fromIterable(settingsEntities).flatMapCompletable { uploadSettingCompletable(it) }

    private fun handleSettingsChanged(
        shouldSyncWithServer: Boolean,
        keys: List<String>
    ) {
        // When false, scheduleSync runs right away, because uploadSettingsIfLoggedIn does its work
        // when it is called; the returned Completable is discarded. When true, the request goes
        // through the 2 s debounce.
        if (!shouldSyncWithServer) {
            uploadSettingsIfLoggedIn()
        } else {
            // The emitted key count is ignored downstream; only the timing of emissions matters.
            settingsChangeSubject.onNext(keys.size.toString())
        }
    }

    private fun onDebouncedSettingsChange(value: String?) {
        syncSettingsWithServer()
    }

    /**
     * The check and scheduleSync happen on the call itself. Subscribing only delivers a completion
     * or a not-logged-in error, and the observer discards both.
     */
    private fun syncSettingsWithServer() {
        uploadSettingsIfLoggedIn()
            .subscribe(
                object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        // no-op
                    }

                    override fun onComplete() {
                        // no-op
                    }

                    override fun onError(e: Throwable) {
                        // no-op
                    }
                }
            )
    }

    private fun getLocalSettingKeys(): List<String> = localSettingsDataSource.getKeys()

    private fun toRestrictionSettings(
        dailySettingsEntity: SettingsEntity<*>,
        evenOddSettingsEntity: SettingsEntity<*>,
        pollutionSettingsEntity: SettingsEntity<*>
    ): RestrictionSettingsEntity {
        // A value that is not a Boolean, or is null, makes the cast throw; the zip Single then
        // fails with that exception.
        val dailyAvoided = dailySettingsEntity.value as Boolean
        val evenOddAvoided = evenOddSettingsEntity.value as Boolean
        val pollutionAvoided = pollutionSettingsEntity.value as Boolean

        return RestrictionSettingsEntity(dailyAvoided, evenOddAvoided, pollutionAvoided)
    }

    private fun uploadSettingCompletable(iterable: SettingsEntity<*>): Completable =
        localSettingsDataSource.saveSetting(iterable)

    /**
     * Throwing inside Completable.fromAction turns this check into an error signal for
     * updateSettings.
     */
    private fun savePendingSettingKeys(keys: List<String>) {
        if (!sessionDataSource.isLoggedIn()) {
            throw IllegalStateException("user is not logged in")
        }
        syncSettingsPref.save(keys)
    }

    /**
     * Not deferred: the login check and scheduleSync run when this method is called, not when the
     * result is subscribed.
     */
    private fun uploadSettingsIfLoggedIn(): Completable {
        return if (!sessionDataSource.isLoggedIn()) {
            Completable.error(IllegalStateException("user is not logged in"))
        } else {
            syncSettingsUploader.scheduleSync()
            Completable.complete()
        }
    }
}
