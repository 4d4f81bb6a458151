/*
 * Supplies HTTP header values whose session and device-id entries depend on whether the session
 * store reports a login. When logged in, App-Session carries SessionIds.runId; otherwise it
 * carries SessionIds.sessionId. params rebuilds the whole map on each read, and headers and the
 * three identity properties all go through params, so every read queries the store and the device
 * again. The fixed entries match those of the other header sets.
 */
package app.di3

import analytics.DeviceInfo
import app.api.SessionTokenStore
import app.api.CommonHeaders
import app.receivers.SessionIds
import okhttp3.Headers

class SessionHeaders(
    private val sessionDataSource: SessionTokenStore,
    private val deviceInfo: DeviceInfo,
) : CommonHeaders {
    private val osKey: String = "OS"
    private val charsetKey = "Accept-Charset"
    private val userAgentKey = "User-Agent"
    private val deviceIdKey = "Device-Id"
    private val originKey = "Origin"
    private val sessionKey = "App-Session"
    private val marketKey = "App-Market"
    private val screenSizeKey = "Screen-Size"

    private fun formatScreenSize(info: DeviceInfo): String {
        val screenSize = info.getScreenResolution()
        return "${screenSize.first}x${screenSize.second}"
    }

    /**
     * Each read builds a fresh Headers object from a fresh params map; nothing is cached.
     */
    override val headers: Headers
        get() = Headers.Builder().apply {
            params.forEach { (k, v) -> add(k, v) }
        }.build()

    // Rebuilt on every access so the session and device id follow the current login state.
    override val params: Map<String, String>
        get() = mapOf(
            charsetKey to "UTF-8",
            osKey to "Android",
            userAgentKey to "Android-com.example.maps-4.86.1",
            originKey to "com.example.maps/7210",
            marketKey to "myket",
            screenSizeKey to formatScreenSize(deviceInfo),
            sessionKey to if (sessionDataSource.isLoggedIn()) SessionIds.runId else SessionIds.sessionId,
            deviceIdKey to if (sessionDataSource.isLoggedIn()) {
                // When logged in, the token's accountDeviceId is used. It falls back to
                // getAltAccountUniqueId() when the token is null or its id is null or empty; for
                // example, a token with an empty accountDeviceId sends the alternate id.
                sessionDataSource.getSessionToken()?.accountDeviceId.orEmpty().ifEmpty {
                    deviceInfo.getAltAccountUniqueId()
                }
            } else {
                // When logged out, the public id is used, or an empty value when it is null.
                deviceInfo.getPublicUniqueId().orEmpty()
            },
        )

    /**
     * Each of these properties rebuilds the full params map just to read one entry.
     */
    override val deviceId: String
        get() = params[deviceIdKey].orEmpty()

    override val appVersionName: String
        get() = params[userAgentKey].orEmpty()

    override val market: String
        get() = params[sessionKey].orEmpty()
}
