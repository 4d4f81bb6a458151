/*
 * Implements AppConfigApi by wrapping a local config store, a preference helper, a voice-config
 * DAO, a CandidateBuffer cache and the network API as RxJava Singles and Completables. Voice reads
 * go from a DAO lookup, to restoring a bundled file path into preferences, to an entity that
 * carries the version and path stored in preferences. Voice selection makes sure the voice files
 * exist locally, downloading them when missing, and then writes the id, version and path back.
 * Cache methods open the buffer, run a fixed sequence of calls and close it. Config and FCM
 * requests call the API, and a received config and its certificate pin are persisted.
 */
package app.di.factory

import analytics.AppConfigApi
import androidx.room.EmptyResultSetException
import app.analytics.MetrixManager
import app.api.BaladApiService
import app.data.repository.ExploreRepository
import app.api.SessionTokenStore
import app.api.SettingsSyncScheduler
import app.data.local.AdvertisingIdProvider
import app.data.local.LocalSettingsDataSource
import app.data.local.VoiceFileManager
import app.session.UrlConfig
import com.google.android.gms.common.util.IOUtils
import common.ReviewsPair
import config.AppConfigLocalDataSource
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.data.source.db.CandidateBuffer
import ir.obredex.data.source.db.VoiceConfigDao
import ir.obredex.data.source.device.preference.AppPreferenceHelper
import ir.obredex.data.source.device.preference.SyncSettingsPref
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.settings.SettingsEntity
import java.io.File
import java.io.InputStream
import mapper.AppConfigMapper
import app.data.mapper.DataErrorMapper
import voiceconfig.VoiceConfig
import schedulers.BackgroundSchedulers
import app.network2.CertificatePinHelper
import com.mapbox.services.android.navigation.v5.utils.BaladLogger
import util.StringUtils

/**
 * Selection state is split: the selected voice id is read from appPreferenceHelper but written
 * through localSettingsDataSource, while version code and file path live in appPreferenceHelper
 * and are read back by toVoiceConfigEntity.
 */
class VoiceConfigRepository(
    private val apiServices: BaladApiService,
    private val cacheHelper: CandidateBuffer,
    private val voiceConfigDao: VoiceConfigDao,
    private val appconfigMapper: AppConfigMapper,
    private val voiceDataSource: VoiceFileManager,
    private val appPreferenceHelper: AppPreferenceHelper,
    private val dataErrorMapper: DataErrorMapper,
    private val localSettingsDataSource: LocalSettingsDataSource,
    private val syncSettingsPreferenceHelper: SyncSettingsPref,
    private val syncSettingsUploader: SettingsSyncScheduler,
    private val sessionDataSource: SessionTokenStore,
    private val appConfigLocalDataSource: AppConfigLocalDataSource,
    private val fcmDataSource: ExploreRepository,
    private val certificatePinHelper: CertificatePinHelper,
    private val servicesConfig: UrlConfig,
    private val adIdDataSource: AdvertisingIdProvider,
    private val baladLogger: BaladLogger,
    private val metrixManager: MetrixManager
) : AppConfigApi {

    /**
     * Each private wrapper in this group forwards one value to a single appConfigLocalDataSource
     * accessor; the public methods defer them with fromAction or fromCallable so the work runs on
     * subscription.
     */
    private fun saveIntSetting(value: Int) {
        appConfigLocalDataSource.setInstalledVersion(value)
    }

    private fun saveLongSetting(value: Long) {
        appConfigLocalDataSource.setLastLaunchTime(value)
    }

    private fun getLongSetting() = appConfigLocalDataSource.getLastLaunchTime()
    private fun saveBooleanSetting(value: Boolean) {
        appConfigLocalDataSource.setNightMode(value)
    }

    private fun saveIntSetting2(value: Int) {
        appConfigLocalDataSource.setLastShownVersion(value)
    }

    private fun setStringSetting(value: String) {
        appConfigLocalDataSource.setAppLanguage(value)
    }

    private fun setLongValue(value: Long) {
        appConfigLocalDataSource.setLastSyncTime(value)
    }

    private fun getBooleanSetting() = appConfigLocalDataSource.isFirstLaunch()

    /**
     * If no config pair has been stored, the callable returns null, which RxJava 2's fromCallable
     * emits as an error instead of a value.
     */
    override fun getAppConfig(): Single<AppConfigEntity> {
        return Single.fromCallable(::getAppConfigFromPreference)
    }

    /**
     * Single.just reads the version code as soon as this method is called, not when the Single is
     * subscribed.
     */
    override fun getVersionCode(): Single<Int> {
        return Single.just(appConfigLocalDataSource.getVersionCode())
    }

    /**
     * The pair is saved by requestAppConfig; its second element is the server response, and its
     * first is the request that produced it.
     */
    private fun getAppConfigFromPreference(): AppConfigEntity? {
        return appPreferenceHelper.getAppConfigPair()?.second
    }

    override fun getAppLanguage(): Single<String> {
        return Single.fromCallable(::getStringSetting)
    }

    private fun getBooleanSetting2() = appConfigLocalDataSource.isNightModeEnabled()

    private fun getStringSetting() = appConfigLocalDataSource.getAppLanguage()

    private fun getIntSetting() = appConfigLocalDataSource.getLaunchCount()

    private fun getBooleanFlag() = appConfigLocalDataSource.isFeatureEnabled()

    override fun setAppLanguage(id: String): Completable {
        return Completable.fromAction { setStringSetting(id) }
    }

    /**
     * Returns true only when the buffer opens, after clear, loadDefaults and close have run in
     * that order; if open fails, nothing else is called on the buffer.
     */
    override fun isVoiceEnabled(): Boolean {
        return if (cacheHelper.open()) {
            cacheHelper.clear()
            cacheHelper.loadDefaults()
            cacheHelper.close()
            true
        } else {
            false
        }
    }

    /**
     * Each call first rewrites the first-step, version-code and file-path preferences, so any
     * version and path from an earlier selection are replaced before the DAO is read.
     */
    override fun getVoiceConfig(): Single<VoiceConfigEntity> {
        return initPreferencesCompletable()
            .andThen(getSelectedVoice())
    }

    /**
     * The selected id is read once when the chain is built, so a retry resubscribes with the same
     * id. RxJava counts retries from 1, so retryCount < 2 allows one retry: first empty result
     * gives count 1, resets preferences and tries again; a second empty result gives count 2 and
     * the error is passed on.
     */
    override fun getSelectedVoice(): Single<VoiceConfigEntity> {
        return voiceConfigDao.getVoiceConfig(appPreferenceHelper.getSelectedVoiceId())
            .retry { retryCount, throwable -> shouldRetryEmptyResult(retryCount, throwable) }
            .map { checkForLocalVoiceConfig(it) }
            .map { toVoiceConfigEntity(it) }
    }

    /**
     * This has no retry, so an empty result is an error. The returned entity still uses the
     * version and path stored in preferences, and checkForLocalVoiceConfig may overwrite the
     * stored path even if this id is not the selected voice.
     */
    override fun getVoiceById(id: Int): Single<VoiceConfigEntity> {
        return voiceConfigDao.getVoiceConfig(id)
            .map { checkForLocalVoiceConfig(it) }
            .map { toVoiceConfigEntity(it) }
    }

    /**
     * These entities are built by the mapper alone, without the preference-stored version or file
     * path.
     */
    override fun getAllVoices(): Single<List<VoiceConfigEntity>> {
        return voiceConfigDao.getAllVoiceConfigs()
            .map { appconfigMapper.mapVoiceConfigsToEntities(it) }
    }

    override fun isFirstLaunch(): Single<Boolean> {
        return Single.fromCallable(::getBooleanSetting)
    }

    override fun isFeatureEnabled(): Single<Boolean> {
        return Single.fromCallable(::getBooleanFlag)
    }

    // Points the stored voice selection back to the bundled default voice.
    private fun initPreferencesCompletable(): Completable {
        // The three steps run in this order on subscription. shouldRetryEmptyResult also runs them
        // synchronously through blockingAwait.
        return Completable.fromAction { resetFirstStep() }
            .andThen(Completable.fromAction { setVersionCode() })
            .andThen(Completable.fromAction { clearFilePath() })
    }

    private fun resetFirstStep() {
        appPreferenceHelper.setFirstStep(2)
    }

    private fun setVersionCode() {
        appPreferenceHelper.setVersionCode(20210419)
    }

    private fun clearFilePath() {
        appPreferenceHelper.setFilePath("")
    }

    override fun saveLastShownVersion(versionCode: Int): Completable {
        return Completable.fromAction { saveIntSetting2(versionCode) }
    }

    // Without a stored file path, the bundled default voice gets its local file path restored.
    private fun checkForLocalVoiceConfig(voiceConfig: VoiceConfig): VoiceConfig {
        // The returned config is never changed; the only effect is the stored path, which must be
        // written before toVoiceConfigEntity reads it in the next map.
        if (!StringUtils.isNullOrEmpty(appPreferenceHelper.getFilePath())) {
            return voiceConfig
        }
        // Only a row with exactly this id and version gets its bundled file path restored; any
        // other voice passes through with the path left as it was.
        if (voiceConfig.id == 2 && voiceConfig.version == 20210419) {
            saveVoiceFilePath(voiceConfig)
        }
        return voiceConfig
    }

    private fun shouldRetryEmptyResult(retryCount: Int, throwable: Throwable): Boolean {
        return if (throwable is EmptyResultSetException && retryCount < 2) {
            // The reset blocks the thread of the failing subscription, so it finishes before the
            // DAO query is resubscribed.
            initPreferencesCompletable().blockingAwait()
            true
        } else {
            false
        }
    }

    /**
     * The id is saved asynchronously through localSettingsDataSource, while version and path are
     * written to preferences at once; a null path is stored as an empty value.
     */
    private fun storeVoiceConfigEntity(voiceConfigEntity: VoiceConfigEntity): VoiceConfigEntity {
        setSelectedVoiceId(voiceConfigEntity.id, null)
        appPreferenceHelper.setVersionCode(voiceConfigEntity.version)
        appPreferenceHelper.setFilePath(voiceConfigEntity.filePath ?: "")
        return voiceConfigEntity
    }

    /**
     * The callback runs only if the settings save completes; on error neither the callback nor
     * anything else runs. The Disposable is not kept, so the save cannot be cancelled from here.
     */
    private fun setSelectedVoiceId(id: Int, callback: Runnable?) {
        localSettingsDataSource.saveSettingEntity(SettingsEntity(KEY_SELECTED_VOICE_ID, id))
            .subscribe(object: CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                  callback?.run()
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * The path is stored only if the bundled voice file is returned and exists on disk.
     */
    private fun saveVoiceFilePath(voiceConfig: VoiceConfig) {
        voiceDataSource.loadBundledVoices(voiceConfig.fileResource)
            ?.let {
                if (it.exists()) {
                    val filePath = it.path
                    appPreferenceHelper.setFilePath(filePath)
                }
            }
    }

    /**
     * Builds the entity from the DAO row plus the preference version and path, so the caller gets
     * whatever the preceding steps stored.
     */
    private fun toVoiceConfigEntity(voiceConfig: VoiceConfig): VoiceConfigEntity {
        return appconfigMapper.mapVoiceConfigToEntity(
                voiceConfig,
                appPreferenceHelper.getVersionCode(),
                appPreferenceHelper.getFilePath() ?: ""
            )
    }

    /**
     * When a cache clear is requested, the bundled local streams are written and true is returned
     * with no network call. Otherwise the three files are downloaded one after another in argument
     * order, blocking the calling thread. A null URL or a failed download throws out of this
     * method, but finally still closes the opened buffer.
     */
    override fun isPushEnabled(): Boolean {
        if (appPreferenceHelper.shouldClearCache()) {
            writeStreamToFile(REFRESH_VOICE_PERIOD, appConfigLocalDataSource.getPreviewStyleStream())
            return true
        }
        return if (cacheHelper.open()) {
            try {
                cacheHelper.write(
                    apiServices.downloadFile(servicesConfig.previewStyleDatUrl!!).blockingGet().byteStream(),
                    apiServices.downloadFile(servicesConfig.dayNavigationDatUrl!!).blockingGet()
                        .byteStream(),
                    apiServices.downloadFile(servicesConfig.nightNavigationDatUrl!!)
                        .blockingGet().byteStream(),
                    REFRESH_CACHE_PERIOD
                )
            } finally {
                cacheHelper.close()
            }
            true
        } else {
            false
        }
    }

    /**
     * The clear-cache write happens even when the method then returns false. A stored version code
     * of -1 returns false before the buffer is opened; otherwise deleteExpired, reindex and commit
     * run before close.
     */
    override fun hasCachedConfig(): Boolean {
        if (appPreferenceHelper.shouldClearCache()) {
            writeStreamToFile(REFRESH_VOICE_PERIOD, appConfigLocalDataSource.getPreviewStyleStream())
        }

        if (appConfigLocalDataSource.getVersionCode() == -1) return false

        return if (cacheHelper.open()) {
            cacheHelper.deleteExpired()
            cacheHelper.reindex()
            cacheHelper.commit()
            cacheHelper.close()
            true
        } else {
            false
        }
    }

    override fun refreshCacheIfNeeded(): Completable {
        return Completable.fromAction { refreshBundledCache() }
    }

    // Writes the bundled cache files once, or again whenever the cache has to be cleared.
    private fun refreshBundledCache() {
        // This branch returns early without touching the initialized flag.
        if (appPreferenceHelper.shouldClearCache()) {
            writeStreamToFile(REFRESH_VOICE_PERIOD, appConfigLocalDataSource.getPreviewStyleStream())
            return
        }
        // The flag is set before the write, so if the write throws, later calls skip this block
        // and do not write again.
        if (!appConfigLocalDataSource.isCacheInitialized()) {
            appConfigLocalDataSource.setCacheInitialized(true)
            writeStreamToFile(0, appConfigLocalDataSource.getPreviewStyleStream())
        }
    }

    /**
     * Only the first stream comes from the caller; the day and night streams are always taken from
     * appConfigLocalDataSource, in that argument order, before the refresh period.
     */
    private fun writeStreamToFile(refreshPeriod: Int, input: InputStream) {
        cacheHelper.write(
            input,
            appConfigLocalDataSource.getDayNavigationStream(),
            appConfigLocalDataSource.getNightNavigationStream(), refreshPeriod
        )
    }

    override fun updateVoiceConfig(
        entity: VoiceConfigEntity,
        generateMap: Boolean
    ): Single<VoiceConfigEntity> {
        // Login state is read on subscription, not when the method is called.
        return Single.fromCallable { sessionDataSource.isUserLoggedIn() }
            .flatMap { saveVoiceConfigIfLoggedIn(entity, generateMap, it) }
    }

    private fun clearAppConfigCache() {
        appConfigLocalDataSource.clear()
    }

    override fun resetAppConfig(): Completable {
        return Completable.fromAction { clearAppConfigCache() }
    }

    private fun saveVoiceConfigIfLoggedIn(
        voiceConfigEntity: VoiceConfigEntity,
        generateMap: Boolean,
        isUserLoggedIn: Boolean
    ): Single<VoiceConfigEntity> {
        // Both branches store the same id, version and path. Only a logged-in user with
        // generateMap set also removes the synced voice key and schedules a settings sync; for
        // example, logged out with generateMap true takes the plain store path.
        return selectVoice(voiceConfigEntity)
            .map { voiceConfig ->
                if (isUserLoggedIn && generateMap) {
                    storeSelectedVoice(voiceConfig)
                } else {
                    storeVoiceConfigEntity(voiceConfig)
                }
            }
    }

    override fun setSoundEnabled(isSoundEnabled: Boolean): Completable {
        return Completable.fromAction { setBooleanFlag(isSoundEnabled) }
    }

    private fun setBooleanFlag(appConfigValue: Boolean) {
        appConfigLocalDataSource.setSoundEnabled(appConfigValue)
    }

    override fun setLastSyncTime(lastSyncTime: Long): Completable {
        return Completable.fromAction { setLongValue(lastSyncTime) }
    }

    override fun setLastLaunchTime(time: Long): Completable {
        return Completable.fromAction { saveLongSetting(time) }
    }

    override fun getLastLaunchTime(): Single<Long> {
        return Single.fromCallable(::getLongSetting)
    }

    override fun setLaunchCount(count: Int): Completable {
        return Completable.fromAction { appConfigLocalDataSource.setLaunchCount(count) }
    }

    /**
     * Like getVersionCode, this reads the count eagerly through Single.just.
     */
    override fun getLaunchCount(): Single<Int> {
        return Single.just(getIntSetting())
    }

    override fun setInstalledVersion(version: Int): Completable {
        return Completable.fromAction { saveIntSetting(version) }
    }

    override fun isVoiceKnownPlaceholder(registrationId: String): Single<Boolean> {
        // Runs sendAccountFcmToken on subscription; the emitted Boolean is its result.
        return Single.fromCallable { sendAccountFcmToken(registrationId) }
    }

    override fun isOfflineModeEnabled(): Boolean {
        // Follows the same open, clear, load, close sequence as isVoiceEnabled, but loads through
        // loadOffline.
        return if (cacheHelper.open()) {
            cacheHelper.clear()
            cacheHelper.loadOffline()
            cacheHelper.close()
            true
        } else {
            false
        }
    }

    override fun isNightModeEnabled(): Single<Boolean> {
        return Single.fromCallable(::getBooleanSetting2)
    }

    override fun setNightMode(isNightMode: Boolean): Completable {
        return Completable.fromAction { saveBooleanSetting(isNightMode) }
    }

    /**
     * Unlike most accessors here, this one reads synchronously on the caller's thread.
     */
    override fun getLastSyncTime(): Long {
        return appConfigLocalDataSource.getLastSyncTime()
    }

    override fun selectVoice(entity: VoiceConfigEntity): Single<VoiceConfigEntity> {
        // The mapper receives the original entity plus the local directory or saved file path. Any
        // failure in the chain, including a download error, is replaced by dataErrorMapper's
        // mapped error.
        return Single.just(entity)
            .flatMap { downloadVoiceFileIfMissing(it) }
            .map { file -> appconfigMapper.updateFilePath(entity, file.path) }
            .onErrorResumeNext { errorFallbackSingle(it) }
    }

    private fun downloadVoiceFileIfMissing(voiceConfigEntity: VoiceConfigEntity): Single<File> {
        // A non-null directory means the voice is already on disk, so no download starts.
        return voiceDataSource.getVoiceDirectory(voiceConfigEntity.directoryName)?.let {
            Single.just(it)
        } ?: downloadVoiceFile(voiceConfigEntity)
    }

    private fun storeSelectedVoice(voiceConfigEntity: VoiceConfigEntity): VoiceConfigEntity {
        // Version and path are written at once. The key removal and sync scheduling run later,
        // inside the callback, after the id save completes.
        clearSelectedVoice(voiceConfigEntity.id)
        appPreferenceHelper.setVersionCode(voiceConfigEntity.version)
        appPreferenceHelper.setFilePath(voiceConfigEntity.filePath ?: "")
        return voiceConfigEntity
    }

    private fun clearSelectedVoice(voiceId: Int) {
        // The synced key is removed before the sync is scheduled, so the upload runs without the
        // removed entry.
        setSelectedVoiceId(voiceId, Runnable {
            syncSettingsPreferenceHelper.remove(KEY_SELECTED_VOICE_ID)
            syncSettingsUploader.scheduleSync()
        })
    }

    private fun errorFallbackSingle(throwable: Throwable): Single<VoiceConfigEntity> {
        return Single.error(dataErrorMapper.mapError(throwable))
    }

    private fun downloadVoiceFile(voiceConfigEntity: VoiceConfigEntity): Single<File> {
        // A blank link is logged and turned into a mapped error without any network call;
        // selectVoice maps that error again through dataErrorMapper.
        if (voiceConfigEntity.link.isBlank()) {
            val exception = IllegalStateException(
                "VoiceConfigEntity.link is blank; skipping download. id=${voiceConfigEntity.id} version=${voiceConfigEntity.version}"
            )
            baladLogger.logException(exception)
            return Single.error(dataErrorMapper.mapError(exception))
        }
        // The whole response body is read into memory before the bytes are written to the voice's
        // directory.
        return apiServices.downloadFile(voiceConfigEntity.link).map { IOUtils.readInputStreamFully(it.byteStream()) }
            .map {
                saveVoiceFileBytes(voiceConfigEntity, it)
            }
    }

    /**
     * The File returned by saveDownloadedVoices is what selectVoice turns into the entity's file
     * path.
     */
    private fun saveVoiceFileBytes(voiceConfigEntity: VoiceConfigEntity, bytes: ByteArray) =
        voiceDataSource.saveDownloadedVoices(bytes, voiceConfigEntity.directoryName)

    override fun registerFcmToken(rawFcmTokenEntity: FcmTokenEntity): Single<Boolean> {
        // The raw registration id goes to Metrix first, before the advertising id is added. The
        // advertising-id lookup and the upload both block the subscribing thread.
        return Single.fromCallable {
            metrixManager.setPushToken(rawFcmTokenEntity.registrationId)
            val fcmTokenEntity = withAdvertisingId(rawFcmTokenEntity, getAdvertisingId())
            return@fromCallable try {
                // use closes the response body and yields true; an HttpException is logged and
                // gives false, while other exceptions reach the Single as errors.
                fcmDataSource.sendFcmToken(fcmTokenEntity).blockingGet().use { true }
            } catch (e: retrofit2.HttpException) {
                baladLogger.logException(e)
                false
            }
        }
    }

    private fun getAdvertisingId(): String? {
        // Any failure in the lookup becomes null, so the token is still sent, just without an
        // advertising id.
        return try {
            adIdDataSource.getAdvertisingId().blockingGet()
        } catch (e: Throwable) {
            null
        }
    }

    private fun withAdvertisingId(entity: FcmTokenEntity, advertisingId: String?): FcmTokenEntity {
        // The arguments are positional, so they must follow FcmTokenEntity's constructor order;
        // only the fourth, advertisingId, differs from the source entity.
        return entity.copy(
            entity.deviceId,
            entity.deviceIdType,
            entity.registrationId,
            advertisingId,
            entity.os
        )
    }

    override fun logOpenApp(openAppEntity: OpenAppEntity): Completable = apiServices.logOpenApp(openAppEntity)

    private fun sendAccountFcmToken(token: String): Boolean {
        // A logged-out user gets true with no request; a logged-in user's token is sent with the
        // account device id and ACCOUNT type.
        return if (sessionDataSource.isUserLoggedIn()) {

            var accountDeviceIdEntity =
                sessionDataSource.getUser().accountDeviceId
            val fcmTokenEntity = FcmTokenEntity(
                deviceId = accountDeviceIdEntity,
                deviceIdType = FcmTokenEntity.DeviceIdType.ACCOUNT,
                registrationId = token
            )
            return try {
                fcmDataSource.sendFcmToken(fcmTokenEntity).blockingGet().use { true }
            } catch (e: retrofit2.HttpException) {
                baladLogger.logException(e)
                false
            }

        } else {
            true
        }
    }

    override fun saveVoiceConfigs(voiceConfigEntities: List<VoiceConfigEntity>): Single<Boolean> {
        // subscribeOn applies to the whole chain, so the mapping and the DAO erase-and-insert both
        // run on the io scheduler.
        return Single.just(voiceConfigEntities)
            .map {
                appconfigMapper.mapEntitiesToVoiceConfigs(it)
            }.subscribeOn(Schedulers.io())
            .map {
                voiceConfigDao.eraseOldVoicesAndInsertNewVoices(it)
            }
    }

    override fun getVoiceInstructionTypes(): Single<List<VoiceInstructionType>> {
        return Single.fromCallable { appPreferenceHelper.getVoiceInstructionTypes() }
    }

    override fun requestAppConfig(requestAppConfigEntity: RequestAppConfigEntity): Single<AppConfigEntity> {
        // On failure the stored certificate pin is cleared. On success the pin is updated first,
        // then the request-response pair and voice instruction types are saved for getAppConfig
        // and getVoiceInstructionTypes to read later.
        return apiServices.getAppConfig(
            requestAppConfigEntity.deviceId,
            requestAppConfigEntity.currentVersionCode,
            requestAppConfigEntity.isBazaarAvailable,
            requestAppConfigEntity.isMyketAvailable,
            requestAppConfigEntity.voiceVersion,
            requestAppConfigEntity.appVersionName,
            requestAppConfigEntity.appPackageName,
            requestAppConfigEntity.market,
            requestAppConfigEntity.environment
        )
            .doOnError { updateCertificatePin(null) }
            .doOnSuccess { appConfig ->
                updateCertificatePin(appConfig)
                appPreferenceHelper.saveAppConfigPair(ReviewsPair(requestAppConfigEntity, appConfig))
                appPreferenceHelper.setVoiceInstructionTypes(appConfig.voiceInstructionTypes)
            }
    }

    // Without a config the stored certificate pin is dropped.
    private fun updateCertificatePin(appConfigEntity: AppConfigEntity?) {
        if (appConfigEntity != null) {
            // The pin and its signature are stored together from the same config.
            certificatePinHelper.setCertificatePin(
                appConfigEntity.certificatePin,
                appConfigEntity.certificatePinSignature
            )
            return
        }
        certificatePinHelper.clearCertificatePin()
    }

    private fun setVoiceVolumeValue(volume: Int) {
        appConfigLocalDataSource.setVoiceVolume(volume)
    }

    override fun setVoiceVolume(volume: Int): Completable {
        return Completable.fromAction { setVoiceVolumeValue(volume) }
    }

    /**
     * The latitude, longitude and zoom are passed on unchanged in this order.
     */
    private fun saveCoordinates(latitude: Double, longitude: Double, zoom: Double) {
        appConfigLocalDataSource.saveLastLocation(latitude, longitude, zoom)
    }

    override fun saveLastLocation(latitude: Double, longitude: Double, zoom: Double): Completable {
        return Completable.fromAction { saveCoordinates(latitude, longitude, zoom) }
    }

    companion object {
        /**
         * Used both as the settings-entity key in setSelectedVoiceId and as the key removed from
         * sync preferences in clearSelectedVoice.
         */
        private const val KEY_SELECTED_VOICE_ID = "KEY_SELECTED_VOICE_ID"

        /**
         * Passed as the refresh period when the bundled streams are written because a cache clear
         * was requested.
         */
        private const val REFRESH_VOICE_PERIOD = 31536000
        /**
         * Passed as the refresh period when isPushEnabled writes freshly downloaded files.
         */
        private const val REFRESH_CACHE_PERIOD = 3600
    }
}
