/*
 * Declares the contract for app-level configuration and preferences. It covers reading and
 * fetching the config, voice configs, sync, open and alert timestamps, the FCM token, feature
 * flags, onboarding and migration flags, and forced style and tiles versions. Most calls return an
 * RxJava Single or Completable. Several getters and runMigration return plain values on the
 * calling thread, and clearStyle and clearTiles return Unit. Writes that report nothing return
 * Completable, while voice-config writes hand back the stored entity or a Boolean.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import java.io.IOException

interface AppConfigRepository {
    /**
     * Takes a request entity, whereas getAppConfig takes none; both yield the same AppConfigEntity
     * type.
     */
    fun fetchAppConfig(appConfigRequestEntity: RequestAppConfigEntity): io.reactivex.Single<AppConfigEntity>
    fun getAppConfig(): io.reactivex.Single<AppConfigEntity>
    fun getLastSyncTime(): Long
    fun setLastSyncTime(timeMillis: Long): io.reactivex.Completable
    fun setLastOpenTime( timeMillis: Long): Completable
    fun clearCache(): Completable
    fun isOnboardingDone(): Boolean
    fun setNavigationCount(count: Int): Completable
    fun getLastOpenTime(): io.reactivex.Single<Long>
    fun logOpenApp(openAppEntity: OpenAppEntity): io.reactivex.Completable
    @Throws(IOException::class)
    fun isSyncPending(): Boolean
    fun getVoiceConfig(): io.reactivex.Single<VoiceConfigEntity>
    fun isVoiceEnabled(): Boolean
    /**
     * Works like isSyncPending, but the Java throws clause names plain Exception, so Java callers
     * must catch any checked exception.
     */
    @Throws(Exception::class)
    fun isFirstLaunch(): Boolean
    fun setAnalyticsEnabled(enabled: Boolean): io.reactivex.Completable
    fun setNavigationMode(defaultMode: Int): io.reactivex.Completable
    fun isNotificationEnabled(): io.reactivex.Single<Boolean>
    fun setVoiceVolume(volume: Int): io.reactivex.Completable
    fun isSoundEnabled(): Single<Boolean>
    /**
     * Reports the batch outcome as a Boolean, whereas saveVoiceConfig returns the saved entity.
     */
    fun saveVoiceConfigs(voiceConfigs: List<VoiceConfigEntity>): Single<Boolean>
    fun fetchFcmToken(): Single<String>
    /**
     * A null literal argument resolves to this overload, because the String overload further down
     * takes a non-null value.
     */
    fun sendFcmToken(token: FcmTokenEntity?): Single<Boolean>
    fun updateVoiceConfig(
        config: VoiceConfigEntity,
        isEnabled: Boolean
    ): Single<VoiceConfigEntity>

    fun saveVoiceConfig(config: VoiceConfigEntity): Single<VoiceConfigEntity>
    fun saveMapCamera(latitude: Double, longitude: Double, zoom: Double): Completable
    fun getLastVersionCode(): Single<Int>
    fun getNavigationCount(): Single<Int>
    /**
     * Java callers must catch the declared Exception at the call itself, while errors may also
     * arrive through the returned Completable.
     */
    @Throws(Exception::class)
    fun resetSettings(): Completable
    fun isFeatureEnabled(key: String): io.reactivex.Single<Boolean>
    fun getVoiceConfigs(): io.reactivex.Single<List<VoiceConfigEntity>>

    /**
     * The Single itself is nullable, so callers must check for null before subscribing.
     */
    fun getVoiceConfigById(configId: Int): io.reactivex.Single<VoiceConfigEntity>?

    fun getVoiceInstructionTypes(): io.reactivex.Single<List<VoiceInstructionType>>

        fun setFcmToken(token: String): Completable

        /** Gets the default voice config. */
        fun getDefaultVoiceConfig(): Single<VoiceConfigEntity>

        /** Sets the last app version code. */
        fun setLastVersionCode(versionCode: Int): Completable

        fun isAutoNightMode(): Single<Boolean>

        fun setAutoNightMode(enable: Boolean): Completable

        fun isSavedPlacesMigrationChecked(): Single<Boolean>

        /** Runs the saved-places migration; true once it is done. */
        fun runMigration(): Boolean

        /** Stores the version the stored data was migrated to. */
        fun storeAppVersion(version: Int): Completable

        fun setFirstLaunchFlag(shouldOpenAppShortcutBeHidden: Boolean): Completable

        fun setSavedPlacesFlag(hasSavedPlace: Boolean): Completable

        /** The time the update alert was last closed, read back by getLastUpdateAlertTime. */
        fun setLaunchTimestamp(timeMillis: Long): Completable

        fun getLastUpdateAlertTime(): Long

        fun sendFcmToken(token: String): Single<Boolean>

        fun setConfigCheckTime(timeMillis: Long): Completable

        fun setBusinessTabSeen(): Completable

        fun isBusinessTabSeen(): Single<Boolean>

        fun isNeedToShowSavedPlaceOnBoarding(): Single<Boolean>

        fun getReviewTimestamp(): Single<Long>

        /** -1 until a version is stored. */
        fun getForceStyleVersion(): Single<Int>

        fun setForceStyleVersion(version: Int): Completable

        /**
         * Returns Unit directly, unlike updateStyle and the setters, which return Completable.
         */
        fun clearStyle()

        fun updateStyle(): Completable

        /** -1 until a version is stored. */
        fun getForceTilesVersion(): Single<Int>

        fun setForceTilesVersion(version: Int): Completable

        /**
         * Returns Unit directly, the same as clearStyle.
         */
        fun clearTiles()

        /** Stores the app config's voice version. */
        fun storeVoiceVersion(version: Int): Completable
}
