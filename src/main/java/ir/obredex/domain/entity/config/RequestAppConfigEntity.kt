/*
 * Immutable value type that groups device, app version, store availability, voice version, market
 * and environment values.
 */
package ir.obredex.domain.entity.config

data class RequestAppConfigEntity(
    val deviceId: String,
    val currentVersionCode: Int,
    val isBazaarAvailable: Boolean,
    val isMyketAvailable: Boolean,
    val voiceVersion: Int,
    val appVersionName: String,
    val appPackageName: String,
    val market: String,
    val environment: String
)
