/*
 * Manages voice selection and files, app-config fetching with certificate pinning, push-token
 * registration, offline-database clean-up, map style resources and many stored flags for the
 * app-config layer. Voice reads go through the voice DAO and are then enriched from preferences:
 * the selected id, version and files path. Voice writes first make sure the files are on disk,
 * then store the selection, and can queue a settings sync for logged-in users. Many interface
 * methods are one-line aliases, so each name should be checked against the data-source call it
 * finally reaches. Most RxJava sources here do their work only when subscribed, except the
 * `Single.just(...)` readers.
 */
package app.repository

import analytics.MetrixTracker
import androidx.room.EmptyResultSetException
import app.api.AppConfigService
import app.api.FcmRegistrationApi
import app.api.SettingsSyncScheduler
import app.api.SessionTokenStore
import app.data.mapper.DataErrorMapper
import app.data.mapper.VoiceConfigMapper
import app.data.repository.AppConfigRepository
import app.data.local.AdvertisingIdProvider
import app.local.SettingsRepository
import app.local.VoiceDataLoader
import app.localdata.LocalDataRepository
import app.pool.Pair2
import app.receivers.MapUrlConfig
import app.reports.AppLogger
import app.reports.LocalFileValidator
import app.network2.CertificatePinHelper
import com.google.android.gms.common.util.IOUtils
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import voiceconfig.VoiceConfig
import ir.obredex.data.source.db.OfflineDatabase
import ir.obredex.data.source.db.VoiceConfigDao
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.data.source.device.preference.PendingUploadPreferences
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.settings.SettingsEntity
import java.io.File
import java.io.InputStream
import retrofit2.HttpException

/**
 * Stateless apart from its injected collaborators; every stored value lives in preferences, the
 * DAO, the offline database or the local data repository.
 */
class VoiceConfigRepository(
    private val apiServices: AppConfigService,
    private val cacheHelper: OfflineDatabase,
    private val voiceConfigDao: VoiceConfigDao,
    private val appconfigMapper: VoiceConfigMapper,
    private val voiceDataSource: VoiceDataLoader,
    private val appPreferenceHelper: AppPreferences,
    private val dataErrorMapper: DataErrorMapper,
    private val localSettingsDataSource: SettingsRepository,
    private val syncSettingsPreferenceHelper: PendingUploadPreferences,
    private val syncSettingsUploader: SettingsSyncScheduler,
    private val sessionDataSource: SessionTokenStore,
    private val appConfigLocalDataSource: LocalDataRepository,
    private val fcmDataSource: FcmRegistrationApi,
    private val certificatePinHelper: CertificatePinHelper,
    private val servicesConfig: MapUrlConfig,
    private val adIdDataSource: AdvertisingIdProvider,
    private val baladLogger: AppLogger,
    private val metrixManager: MetrixTracker
) : AppConfigRepository {

    /**
     * `blockingGet` blocks the calling thread. Any failure to get the advertising id, such as an
     * error or an empty result, becomes null, so push registration still goes ahead.
     */
    private fun getDeviceToken(): String? {
        return try {
            adIdDataSource.getAdvertisingId().blockingGet()
        } catch (e: Throwable) {
            null
        }
    }

    override fun fetchFcmToken(): Single<String> {
        return Single.fromCallable { appConfigLocalDataSource.getAccessToken() }
    }

    override fun setFcmToken(id: String): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.saveSelectedId(id)
        }
    }

    /**
     * Reached through `clearStyle`. It only touches the database when its file exists: it opens
     * it, expires preview styles and closes it, and the returned Boolean just reports whether the
     * file was there.
     */
    override fun isVoiceEnabled(): Boolean {
        return if (cacheHelper.hasDatabaseFile()) {
            cacheHelper.openDatabase()
            cacheHelper.expirePreviewStyles()
            cacheHelper.close()
            true
        } else false
    }

    /**
     * `getDefaultVoiceConfig()` is built right away, but its DAO query is deferred. Because
     * `andThen` subscribes to it only after the reset completes, the query reads the reset voice
     * id.
     */
    override fun getVoiceConfig(): Single<VoiceConfigEntity> {
        val initVoiceConfig = resetVoiceState()
        return initVoiceConfig.andThen(getDefaultVoiceConfig())
    }

    override fun isSoundEnabled(): Single<Boolean> {
        return Single.fromCallable {
            appConfigLocalDataSource.isSavedPlaceMigrationChecked()
        }
    }

    override fun setVoiceVolume(volume: Int): Completable {
        return Completable.fromAction {
            appPreferenceHelper.selectedVoiceVolume = volume
        }
    }

    override fun getAppConfig(): Single<AppConfigEntity> {
        // If no previous response was stored, the callable yields null, and RxJava 2 turns that
        // into an error instead of an emission.
        return Single.fromCallable<AppConfigEntity> {
            appPreferenceHelper.appConfigPreviousData?.second
        }
    }

    override fun getNavigationCount(): Single<Int> {
        // `Single.just` reads the value when this method is called, not when the Single is
        // subscribed, so late subscribers get that earlier snapshot.
        return Single.just(appConfigLocalDataSource.getTilesForceVersion())
    }

    /**
     * Reached as `runMigration`. When the local-preview flag is set, it first stores the bundled
     * style resources with max age 31536000. A stored tiles force version of -1 skips all database
     * work and returns false. Otherwise, when the database file exists, it deletes tiles and
     * unused style resources, closes the database and returns true.
     */
    override fun isFirstLaunch(): Boolean {
        if (appPreferenceHelper.isUseLocalPreviewStyle) {
            prepareStyleResources(
                31536000,
                appConfigLocalDataSource.openMapStyleStream()
            )
        }
        return when {
            appConfigLocalDataSource.getTilesForceVersion() == -1 -> false
            cacheHelper.hasDatabaseFile() -> {
                cacheHelper.deleteTrafficTiles()
                cacheHelper.deleteEmptyTiles()
                cacheHelper.deleteUnusedStyleResources()
                cacheHelper.close()
                true
            }
            else -> false

        }
    }

    override fun getDefaultVoiceConfig(): Single<VoiceConfigEntity> {
        // Deferring makes each retry read the selected voice id again, so after a reset the query
        // runs against the reset id.
        val getVoiceConfig =
            Single.defer { voiceConfigDao.getById(appPreferenceHelper.selectedVoiceId) }
        return getVoiceConfig
            // A missing voice row resets the selection to the default voice and queries again.
            .retry { count, exception ->
                if (exception is EmptyResultSetException && count < 2) {
                    // Blocks so that the preference writes finish before the deferred query is
                    // subscribed again on this thread.
                    resetVoiceState().blockingAwait()
                    true
                } else false
            }
            .map {
                checkForLocalVoiceConfig(it)
            }
            .map {
                // The version and files path are read at this point, after
                // `checkForLocalVoiceConfig` may have stored a bundled path, so that new path is
                // included. A null path is given to the mapper as a blank one.
                appconfigMapper.toVoiceConfigEntity(
                    it, appPreferenceHelper.selectedVoiceVersion,
                    appPreferenceHelper.selectedVoiceFilesPath ?: ""
                )
            }
    }

    /**
     * The login state is read before any files are downloaded. `saveVoiceConfig` then makes sure
     * the files exist and fills in the path, and only after that is the selection stored.
     */
    override fun updateVoiceConfig(entity: VoiceConfigEntity, shouldSync: Boolean): Single<VoiceConfigEntity> {
        return Single.fromCallable {
            sessionDataSource.isLoggedIn()
        }.flatMap { isUserLoggedIn ->
            saveVoiceConfig(entity).map {
                // A sync is queued only when both conditions hold. A logged-in user with
                // `shouldSync` false is stored the same way as a guest.
                if (isUserLoggedIn && shouldSync)
                    persistLoggedInVoiceConfig(it)
                else
                    persistGuestVoiceConfig(it)
            }
        }
    }

    override fun setAnalyticsEnabled(isEnabled: Boolean): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setSavedPlaceMigrationChecked(isEnabled)
        }
    }

    override fun setLastSyncTime(time: Long): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setDateUpdatePopupLastSeen(time)
        }
    }

    /**
     * Reached through `clearTiles`. It mirrors `isVoiceEnabled` but expires tiles instead of
     * preview styles, and likewise returns true only when the database file exists.
     */
    override fun isOnboardingDone(): Boolean {
        return if (cacheHelper.hasDatabaseFile()) {
            cacheHelper.openDatabase()
            cacheHelper.expireTiles()
            cacheHelper.close()
            true
        } else false
    }

    override fun isAutoNightMode(): Single<Boolean> {
        return Single.fromCallable {
            appConfigLocalDataSource.isNeedToShowSavedPlaceOnBoarding()
        }
    }

    override fun setAutoNightMode(isEnabled: Boolean): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setNeedToShowSavedPlaceOnBoarding(isEnabled)
        }
    }

    override fun getLastSyncTime(): Long {
        return appConfigLocalDataSource.getDateUpdatePopupLastSeen()
    }

    /**
     * Does blocking network and disk work on the calling thread. The local-preview flag wins and
     * uses bundled resources with max age 31536000. Otherwise, when the database file exists, it
     * downloads the three style files and stores them with max age 3600. Each `!!` throws if its
     * URL is not configured.
     */
    override fun isSyncPending(): Boolean {
        return when {
            appPreferenceHelper.isUseLocalPreviewStyle -> {
                prepareStyleResources(
                    31536000,
                    appConfigLocalDataSource.openMapStyleStream()
                )
                true
            }
            cacheHelper.hasDatabaseFile() -> {
                val previewStream =
                    apiServices.fetchUrl(servicesConfig.stylePreviewDatUrl!!).blockingGet()
                        .byteStream()
                // If the second download fails, the already opened preview stream is closed before
                // the error is rethrown, so no stream is left open.
                val dayStream = try {
                    apiServices.fetchUrl(servicesConfig.dayNavigationDatUrl!!).blockingGet()
                        .byteStream()
                } catch (e: Throwable) {
                    previewStream.close()
                    throw e
                }
                // If the third download fails, it closes both streams opened so far and then
                // rethrows.
                val nightStream = try {
                    apiServices.fetchUrl(servicesConfig.nightNavigationDatUrl!!).blockingGet()
                        .byteStream()
                } catch (e: Throwable) {
                    previewStream.close()
                    dayStream.close()
                    throw e
                }
                cacheHelper.storeStyleResources(previewStream, dayStream, nightStream, 3600)
                true
            }
            else -> false
        }
    }

    /**
     * An existing voice directory is reused without any network call; otherwise the voice is
     * downloaded. Errors from either branch, or from the mapper, pass through `dataErrorMapper`,
     * so callers see mapped errors only.
     */
    override fun saveVoiceConfig(entity: VoiceConfigEntity): Single<VoiceConfigEntity> {
        return Single.just(entity).flatMap { configEntity ->
            voiceDataSource.getVoiceDirectory(
                entity.directoryName
            )?.let { Single.just(it) } ?: downloadVoiceFile(configEntity)
        }.map { file ->
            appconfigMapper.withFilesPath(entity, file.path)
        }.onErrorResumeNext { throwable: Throwable -> Single.error(dataErrorMapper.map(throwable)) }
    }

    override fun saveMapCamera(latitude: Double, longitude: Double, zoom: Double): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.saveLocation(latitude, longitude, zoom)
        }

    }

    /**
     * `subscribeOn(io)` moves the subscription, and so both maps (the mapping and the DAO write),
     * onto the io scheduler. The emitted Boolean is whatever `updateAll` returns.
     */
    override fun saveVoiceConfigs(voiceConfigEntities: List<VoiceConfigEntity>): Single<Boolean> {
        return Single.just(voiceConfigEntities).map {
            appconfigMapper.toVoiceConfigs(it)
        }.subscribeOn(Schedulers.io())
            .map { voices ->
                voiceConfigDao.updateAll(voices)
            }
    }

    override fun setNavigationMode(mode: Int): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setTilesForceVersion(mode)
        }
    }

    override fun sendFcmToken(rawFcmTokenEntity: FcmTokenEntity?): Single<Boolean> {
        return Single.fromCallable {
            // A null entity throws inside the callable, so it reaches the subscriber as an error
            // instead of crashing the caller.
            rawFcmTokenEntity!!
            metrixManager.updatePushToken(rawFcmTokenEntity.registrationId)
            // The attribution tracker gets the raw registration id before the advertising id is
            // looked up and before any network call.
            val fcmTokenEntity = copyWithRegistrationId(
                rawFcmTokenEntity, getDeviceToken()
            )
            try {
                // `use` closes the response body; a successful response maps to true. Only
                // `HttpException` is logged and turned into false; other errors, such as IO
                // failures, reach the subscriber.
                fcmDataSource.registerFcmToken(fcmTokenEntity).blockingGet()
                    .use { true }
            } catch (exception: HttpException) {
                baladLogger.logException(exception)
                false
            }
        }
    }

    override fun logOpenApp(openAppEntity: OpenAppEntity): Completable {
        return apiServices.logOpenApp(openAppEntity)
    }

    override fun isNotificationEnabled(): Single<Boolean> {
        return Single.fromCallable {
            appConfigLocalDataSource.isBusinessTabSeen()
        }
    }

    override fun getVoiceConfigs(): Single<List<VoiceConfigEntity>> {
        return voiceConfigDao.observeAll().map { list ->
            appconfigMapper.toVoiceConfigEntities(list)
        }
    }

    override fun getVoiceInstructionTypes(): Single<List<VoiceInstructionType>> {
        return Single.fromCallable<List<VoiceInstructionType>> {
            appPreferenceHelper.voiceInstructionTypes
        }
    }

    /**
     * Unlike `getDefaultVoiceConfig`, there is no retry here, so an `EmptyResultSetException` for
     * a missing id reaches the subscriber directly.
     */
    override fun getVoiceConfigById(voiceConfigId: Int): Single<VoiceConfigEntity> {
        return voiceConfigDao.getById(voiceConfigId).map {
            checkForLocalVoiceConfig(it)
        }.map {
            appconfigMapper.toVoiceConfigEntity(
                it, appPreferenceHelper.selectedVoiceVersion,
                appPreferenceHelper.selectedVoiceFilesPath ?: ""
            )
        }
    }

    override fun isFeatureEnabled(registrationId: String): Single<Boolean> {
        return Single.fromCallable {
            // Guests get true without any network call. For logged-in users, `!!` requires a
            // stored session token, and its account device id is registered with the ACCOUNT id
            // type.
            if (!sessionDataSource.isLoggedIn()) return@fromCallable true
            val deviceId = sessionDataSource.getSessionToken()!!.accountDeviceId
            val fcmTokenEntity = FcmTokenEntity(
                deviceId,
                FcmTokenEntity.DeviceIdType.ACCOUNT, registrationId
            )
            try {
                fcmDataSource.registerFcmToken(fcmTokenEntity).blockingGet()
                    .use { true }
            } catch (exception: HttpException) {
                baladLogger.logException(exception)
                false
            }
        }
    }

    override fun clearCache(): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.clearPreferences()
        }
    }

    /**
     * The local-preview flag takes priority and stores the bundled resources with max age
     * 31536000. Otherwise bundled resources are stored with max age 0, only once: the updated flag
     * is set before the store, so a failing store is not repeated on later calls. If neither case
     * applies, nothing happens.
     */
    override fun resetSettings(): Completable {
        return Completable.fromAction {
            when {
                appPreferenceHelper.isUseLocalPreviewStyle -> {
                    prepareStyleResources(
                        31536000,
                        appConfigLocalDataSource.openMapStyleStream()
                    )
                }
                !appConfigLocalDataSource.isNewStyleUpdated() -> {
                    appConfigLocalDataSource.setNewStyleUpdated(true)
                    prepareStyleResources(0, appConfigLocalDataSource.openMapStyleStream())
                }
            }
        }
    }

    override fun getLastVersionCode(): Single<Int> {
        return Single.just(appConfigLocalDataSource.getStyleForceVersion())
    }

    override fun setLastOpenTime(time: Long): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.saveLastLocationTime(time)
        }
    }

    override fun setLastVersionCode(versionCode: Int): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setStyleForceVersion(versionCode)
        }
    }

    /**
     * Pinning is updated on each outcome: any error resets it, and success applies the pin from
     * the response before the response is stored.
     */
    override fun fetchAppConfig(requestAppConfigEntity: RequestAppConfigEntity): Single<AppConfigEntity> {
        return apiServices.fetchAppConfig(
            requestAppConfigEntity.deviceId,
            requestAppConfigEntity.currentVersionCode,
            requestAppConfigEntity.isBazaarAvailable,
            requestAppConfigEntity.isMyketAvailable,
            requestAppConfigEntity.voiceVersion,
            requestAppConfigEntity.appVersionName,
            requestAppConfigEntity.appPackageName,
            requestAppConfigEntity.market,
            requestAppConfigEntity.environment
        ).doOnError {
            applyCertificatePin(null)
        }.doOnSuccess {
            applyCertificatePin(it)
            // This stored pair is what `getAppConfig` later reads back, using its second element.
            appPreferenceHelper.setAppConfigPreviousData(Pair2(requestAppConfigEntity, it))
            // Read back by `getVoiceInstructionTypes`.
            appPreferenceHelper.setVoiceInstructionTypes(it.voiceInstructionTypes)
        }
    }

    override fun setNavigationCount(count: Int): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.saveMapZoom(count)
        }
    }

    override fun getLastOpenTime(): Single<Long> {
        return Single.fromCallable {
            appConfigLocalDataSource.getLastUpdateTime()
        }
    }

    /**
     * The aliases below only forward to the methods above, so each stored value is reached through
     * the data-source call of the method it forwards to. For example, this one reads the
     * saved-place migration flag.
     */
    override fun isSavedPlacesMigrationChecked(): Single<Boolean> = isSoundEnabled()

    // The startup clean-up of the offline database.
    override fun runMigration(): Boolean = isFirstLaunch()

    /**
     * Ends in `saveMapZoom` by way of `setNavigationCount`.
     */
    override fun storeAppVersion(version: Int): Completable = setNavigationCount(version)

    override fun setFirstLaunchFlag(shouldOpenAppShortcutBeHidden: Boolean): Completable =
        setAutoNightMode(shouldOpenAppShortcutBeHidden)

    override fun setSavedPlacesFlag(hasSavedPlace: Boolean): Completable = setAnalyticsEnabled(hasSavedPlace)

    override fun setLaunchTimestamp(timeMillis: Long): Completable = setLastSyncTime(timeMillis)

    override fun getLastUpdateAlertTime(): Long = getLastSyncTime()

    /**
     * This String overload registers the token for the logged-in account through
     * `isFeatureEnabled`; guests get true.
     */
    override fun sendFcmToken(token: String): Single<Boolean> = isFeatureEnabled(token)

    override fun setConfigCheckTime(timeMillis: Long): Completable = setLastOpenTime(timeMillis)

    override fun setBusinessTabSeen(): Completable = clearCache()

    override fun isBusinessTabSeen(): Single<Boolean> = isNotificationEnabled()

    override fun isNeedToShowSavedPlaceOnBoarding(): Single<Boolean> = isAutoNightMode()

    override fun getReviewTimestamp(): Single<Long> = getLastOpenTime()

    override fun getForceStyleVersion(): Single<Int> = getLastVersionCode()

    override fun setForceStyleVersion(version: Int): Completable = setLastVersionCode(version)

    /**
     * Discards the Boolean from `isVoiceEnabled` and keeps only its preview-style expiry side
     * effect.
     */
    override fun clearStyle() {
        isVoiceEnabled()
    }

    override fun updateStyle(): Completable = resetSettings()

    override fun getForceTilesVersion(): Single<Int> = getNavigationCount()

    override fun setForceTilesVersion(version: Int): Completable = setNavigationMode(version)

    /**
     * Discards the Boolean from `isOnboardingDone` and keeps only its tile expiry side effect.
     */
    override fun clearTiles() {
        isOnboardingDone()
    }

    override fun storeVoiceVersion(version: Int): Completable {
        return Completable.fromAction {
            appConfigLocalDataSource.setLatestVoiceVersion(version)
        }
    }

    // Selects the default voice (id 2, version 20210419) without files.
    private fun resetVoiceState(): Completable {
        // The three writes are chained with `andThen`, so they run in order and only when
        // subscribed. `getVoiceConfig` subscribes through a chain, and the retry path waits on it
        // with `blockingAwait`.
        return Completable.fromAction {
            appPreferenceHelper.selectedVoiceId = 2
        }.andThen(Completable.fromAction {
            appPreferenceHelper.selectedVoiceVersion = 20210419
        }).andThen(Completable.fromAction {
            appPreferenceHelper.setSelectedVoiceFilesPath("")
        })
    }

    /**
     * Version and files path go straight into preferences without waiting for the id save in
     * `selectVoiceId` to complete.
     */
    private fun persistLoggedInVoiceConfig(voiceConfig: VoiceConfigEntity): VoiceConfigEntity {
        selectVoiceId(voiceConfig.id)
        appPreferenceHelper.selectedVoiceVersion = voiceConfig.version
        appPreferenceHelper.setSelectedVoiceFilesPath(voiceConfig.filePath ?: "")
        return voiceConfig
    }

    /**
     * Only once the id is saved is the key marked as pending and an upload scheduled; a failed
     * save queues nothing.
     */
    private fun selectVoiceId(id: Int) {
        saveSelectedVoiceId(id, Runnable {
            syncSettingsPreferenceHelper.addPendingKey("KEY_SELECTED_VOICE_ID")
            syncSettingsUploader.scheduleSync()
        })
    }

    /**
     * Stores the id through the settings repository with no completion action, so no sync is
     * queued.
     */
    private fun persistGuestVoiceConfig(voiceConfig: VoiceConfigEntity): VoiceConfigEntity {
        saveSelectedVoiceId(voiceConfig.id, null)
        appPreferenceHelper.selectedVoiceVersion = voiceConfig.version
        appPreferenceHelper.setSelectedVoiceFilesPath(voiceConfig.filePath ?: "")
        return voiceConfig
    }

    /**
     * Subscribes right away and keeps no Disposable. An error is swallowed by the empty `onError`,
     * so `completeBlock` runs only on success.
     */
    private fun saveSelectedVoiceId(id: Int, completeBlock: Runnable?) {
        localSettingsDataSource.saveSetting(SettingsEntity("KEY_SELECTED_VOICE_ID", id))
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    completeBlock?.run()
                }
            })
    }

    /**
     * The caller opens the map stream, while the day and night streams are opened here; `maxAge`
     * is passed to the database unchanged.
     */
    private fun prepareStyleResources(maxAge: Int, mapStream: InputStream) {
        cacheHelper.storeStyleResources(
            mapStream, appConfigLocalDataSource.openDayNavigationStyle(),
            appConfigLocalDataSource.openNightNavigationStyle(), maxAge
        )
    }

    /**
     * Keeps the device id, id type, registration id and os, and puts the device token in the
     * fourth constructor position.
     */
    private fun copyWithRegistrationId(
        entity: FcmTokenEntity,
        deviceToken: String?
    ): FcmTokenEntity {
        return entity.copy(
            entity.deviceId,
            entity.deviceIdType, entity.registrationId, deviceToken, entity.os
        )
    }

    private fun checkForLocalVoiceConfig(voiceConfigEntity: VoiceConfig): VoiceConfig {
        // An already stored files path wins, and the row is returned unchanged; this method only
        // ever changes the stored path.
        if (!LocalFileValidator.isEmpty(appPreferenceHelper.selectedVoiceFilesPath))
            return voiceConfigEntity
        // Only the default voice can be served from local files.
        if (voiceConfigEntity.major == 2 && voiceConfigEntity.minor == 20210419)
            setLocalVoicePath(voiceConfigEntity)
        return voiceConfigEntity
    }

    private fun setLocalVoicePath(voiceConfigEntity: VoiceConfig) {
        // The path is stored only when a bundled file is returned and exists on disk; otherwise
        // the stored path stays as it was.
        val configurationFile = voiceDataSource.loadBundledVoice(voiceConfigEntity.getKey())
        if (configurationFile != null && configurationFile.exists()) {
            val filePath = configurationFile.path
            appPreferenceHelper.setSelectedVoiceFilesPath(filePath)
        }
    }

    private fun applyCertificatePin(entity: AppConfigEntity?) {
        // A null entity, which comes from the error path of `fetchAppConfig`, resets pinning
        // instead of applying one.
        if (entity != null) certificatePinHelper.applyCertificatePin(
            entity.certificatePin,
            entity.certificatePinSignature
        ) else
            certificatePinHelper.resetPinning()
    }

    private fun downloadVoiceFile(voiceConfigEntity: VoiceConfigEntity): Single<File> {
        // A blank link is logged and returned as a mapped error without any network request.
        if (voiceConfigEntity.link.isBlank()) {
            val exception = IllegalStateException(
                "VoiceConfigEntity.link is blank; skipping download. " +
                    "id=${voiceConfigEntity.id} version=${voiceConfigEntity.version}"
            )
            baladLogger.logException(exception)
            return Single.error(dataErrorMapper.map(exception))
        }
        // The whole response body is read into memory before being saved under the voice's
        // directory name. `saveVoiceConfig` then uses the returned `File` for its path.
        return apiServices.fetchUrl(voiceConfigEntity.link).map { responseBody ->
            IOUtils.readInputStreamFully(responseBody.byteStream())
        }.map { bytes ->
            voiceDataSource.saveDownloadedVoice(bytes, voiceConfigEntity.directoryName)
        }
    }
}
