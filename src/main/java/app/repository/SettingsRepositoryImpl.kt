/*
 * Reads settings from a local source, fetches them from SettingsApi, and records changed keys so
 * they can be uploaded. updateSettings first stores the keys as pending, which needs a logged-in
 * session. After that it either schedules the upload sync at once or pushes a signal into a
 * debounced subject. The subject calls the same login-checked scheduling step after two quiet
 * seconds. Restriction settings are built by joining three stored Boolean settings.
 */
package app.repository

import app.api.SettingsSyncScheduler
import app.api.SessionTokenStore
import app.api.SettingsApi
import app.local.SettingsRepository as SettingsLocalDataSource
import app.data.mapper.DataErrorMapper
import app.data.repository.SettingsRepository
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ir.obredex.data.source.device.preference.PendingUploadPreferences
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import ir.obredex.domain.entity.settings.SettingsResponse
import java.util.concurrent.TimeUnit

class SettingsRepositoryImpl(
        private val localSettingsDataSource: SettingsLocalDataSource,
        private val settingsApiServices: SettingsApi,
        private val syncSettingsPref: PendingUploadPreferences,
        private val sessionDataSource: SessionTokenStore,
        private val dataErrorMapper: DataErrorMapper,
        private val syncSettingsUploader: SettingsSyncScheduler
) : SettingsRepository {
    // Emissions are debounced so that a burst of updates triggers a single upload.
    private val pendingSyncSubject = BehaviorSubject.create<String>().apply {
        // Subscribed once when the object is built, and it lasts as long as the repository. For
        // example, updates at 0, 0.5 and 1 s give one sync at about 3 s. The emitted key count is
        // not read downstream.
        debounce(2, TimeUnit.SECONDS).subscribe { triggerDebouncedSync(it) }
    }

    override fun getSettings(): Single<SettingsResponse> {
        return settingsApiServices.getSettings()
    }

    override fun getSettingsMap(): Single<Map<String, Any>> {
        return localSettingsDataSource.getAllSettings()
    }

    /**
     * If persistKeys throws for a missing session, the Completable fails and doOnComplete never
     * runs, so no sync is scheduled.
     */
    override fun updateSettings(keys: List<String>, isServerResetEnable: Boolean): Completable =
            Completable.fromAction { persistKeys(keys) }
                    .doOnComplete {
                        emitSyncCount(isServerResetEnable, keys)
                    }

    /**
     * fromCallable puts off reading the keys until someone subscribes.
     */
    override fun getSettingKeys(): Single<List<String>> =
            Single.fromCallable { readLocalKeys() }

    override fun getSetting(key: String): Single<SettingsEntity<*>> {
        return localSettingsDataSource.getSetting(key)
    }

    /**
     * All saves are subscribed through flatMapCompletable. The result completes once every save
     * completes, fails on the first error, and completes at once for an empty list.
     */
    override fun saveSettings(settingsEntities: List<SettingsEntity<*>>): Completable =
            Observable.fromIterable(settingsEntities)
                    .flatMapCompletable { saveLocalSetting(it) }

    override fun getRestrictionSettings(): Single<RestrictionSettingsEntity> {
        // The three lookups are matched to constructor arguments by position: daily, odd-even,
        // then pollution. Each stored value must be a Boolean, or the cast throws and the Single
        // fails.
        return Single.zip(
                getSetting("KEY_RESTRICTION_DAILY_AVOIDED"),
                getSetting("KEY_RESTRICTION_ODD_EVEN_AVOIDED"),
                getSetting("KEY_RESTRICTION_POLLUTION_AVOIDED"),
                io.reactivex.functions.Function3<SettingsEntity<*>, SettingsEntity<*>, SettingsEntity<*>, RestrictionSettingsEntity> { dailySettingsEntity,
                                                                                                                                        evenOddSettingsEntity,
                                                                                                                                        pollutionSettingsEntity ->
                    RestrictionSettingsEntity(
                            dailySettingsEntity.value as Boolean,
                            evenOddSettingsEntity.value as Boolean,
                            pollutionSettingsEntity.value as Boolean
                    )
                }
        )
    }

    private fun emitSyncCount(requiresImmediateSync: Boolean, keys: List<String>) {
        // true takes the debounced path. false calls uploadIfLoggedIn directly; its check and
        // scheduling run at call time, so the result it returns is not needed for the sync to be
        // scheduled.
        if (requiresImmediateSync) pendingSyncSubject.onNext(keys.size.toString()) else uploadIfLoggedIn()
    }

    private fun triggerDebouncedSync(trigger: String) {
        uploadPendingSettings()
    }

    private fun uploadPendingSettings() {
        // The observer ignores every outcome, so a not-logged-in error on the debounced path ends
        // here without notice.
        uploadIfLoggedIn().subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })
    }

    private fun readLocalKeys(): List<String> = localSettingsDataSource.settingKeys

    private fun saveLocalSetting(settingsEntity: SettingsEntity<*>) =
            localSettingsDataSource.saveSetting(settingsEntity)

    /**
     * The session check and scheduleSync run when this is called, not when the returned
     * Completable is subscribed.
     */
    private fun uploadIfLoggedIn(): Completable {
        if (!sessionDataSource.isLoggedIn()) {
            return Completable.error(IllegalStateException("user is not logged in"))
        }

        syncSettingsUploader.scheduleSync()
        return Completable.complete()
    }

    private fun persistKeys(keys: List<String>) {
        if (!sessionDataSource.isLoggedIn()) {
            throw IllegalStateException("user is not logged in")
        }

        // Only reached with a session, so pending keys are never recorded for a logged-out user.
        syncSettingsPref.addPendingKeys(keys)
    }
}
