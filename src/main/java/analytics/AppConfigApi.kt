/*
 * Declares the app-configuration contract: remote config and token calls, launch bookkeeping,
 * voice and sound settings, display and language preferences, map camera and cache settings. Most
 * members return RxJava Single or Completable, so nothing runs until a caller subscribes. A few
 * return plain values and run on the caller's thread.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import java.io.IOException

interface AppConfigApi {
    fun fetchAppConfig(request: RequestAppConfigEntity): Single<AppConfigEntity>

    fun registerFcmToken(token: FcmTokenEntity): Single<Boolean>

    fun logOpenApp(open: OpenAppEntity): Completable

    fun getInstallTime(): Single<Long>

    fun isFirstLaunch(): Single<Boolean>

    fun fetchFlag(): Single<Boolean>

    fun saveLastShownVersion(lastShownVersionEntity: Int): Completable

    fun getAppConfig(): Single<AppConfigEntity>

    fun getVersionCode(): Single<Int>

    @Throws(IOException::class)
    fun hasCachedConfig(): Boolean

    fun getVoiceConfig(): Single<VoiceConfigEntity>

    fun getSelectedVoice(): Single<VoiceConfigEntity>

    /**
     * Takes both a config and an enabled flag and emits a VoiceConfigEntity, unlike
     * saveVoiceConfig, which takes only the config.
     */
    fun updateVoiceConfig(config: VoiceConfigEntity, enabled: Boolean): Single<VoiceConfigEntity>

    fun saveVoiceConfig(config: VoiceConfigEntity): Single<VoiceConfigEntity>

    fun saveVoiceConfigs(configs: List<VoiceConfigEntity>): Single<Boolean>

    fun getVoiceConfigs(): Single<List<VoiceConfigEntity>>

    fun getVoiceInstructionTypes(): Single<List<VoiceInstructionType>>

    fun getVoiceConfigById(id: Int): Single<VoiceConfigEntity>

    fun setVolume(value: Int): Completable

    fun setSoundEnabled(enabled: Boolean): Completable

    /**
     * isSoundEnabled, isVoiceEnabled and getLastSyncTime return directly instead of through Rx, so
     * they hold the calling thread until the implementation returns.
     */
    fun isSoundEnabled(): Boolean

    fun isVoiceEnabled(): Boolean

    fun isVoiceKnown(voiceName: String): Single<Boolean>

    fun getLastSyncTime(): Long

    fun setLastSyncTime(time: Long): Completable

    fun isNightModeEnabled(): Single<Boolean>

    fun getAppLanguage(): Single<String>

    fun setNightMode(enabled: Boolean): Completable

    fun setAppLanguage(language: String): Completable

    fun setNavigationMode(mode: Int): Completable

    fun saveMapCamera(latitude: Double, longitude: Double, bearing: Double): Completable

    fun clearCache(): Completable

    @Throws(Exception::class)
    fun resetConfig(): Completable

    fun getCacheSize(): Single<Int>

    fun setMaxCacheSize(size: Int): Completable

    fun setCacheTimeout(timeout: Long): Completable

    @Throws(Exception::class)
    fun isOfflineModeEnabled(): Boolean
}
