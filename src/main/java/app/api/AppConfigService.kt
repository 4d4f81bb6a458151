/*
 * Declares the client's config calls: a Single for the version-check config, a Completable for
 * logging an app open, a Single for a raw URL body, and a suspend call that refreshes the DNS
 * fallback records.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import okhttp3.ResponseBody

interface AppConfigService {
    fun fetchAppConfig(
        deviceId: String,
        currentVersionCode: Int,
        isBazaarAvailable: Boolean,
        isMyketAvailable: Boolean,
        voiceVersion: Int,
        appVersionName: String,
        appPackageName: String,
        market: String,
        environment: String,
    ): Single<AppConfigEntity>

    fun logOpenApp(openAppEntity: OpenAppEntity): Completable

    fun fetchUrl(url: String): Single<ResponseBody>

    suspend fun refreshDnsFallbackConfig()
}
