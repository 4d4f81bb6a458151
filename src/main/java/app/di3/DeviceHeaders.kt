/*
 * Supplies HTTP header values that identify the device and session, captured once when the object
 * is built. They are the same fixed entries as the anonymous set plus Device-Id and App-Session.
 * One map feeds both params and the OkHttp Headers, and the identity properties read their values
 * back from it.
 */
package app.di3

import analytics.DeviceInfo
import app.api.CommonHeaders
import app.receivers.SessionIds
import okhttp3.Headers

class DeviceHeaders(
    deviceInfo: DeviceInfo,
) : CommonHeaders {

    private val osKey: String = "OS"
    private val charsetKey = "Accept-Charset"
    private val userAgentKey = "User-Agent"
    private val deviceIdKey = "Device-Id"
    private val originKey = "Origin"
    private val sessionKey = "App-Session"
    private val marketKey = "App-Market"
    private val screenSizeKey = "Screen-Size"

    /**
     * The key fields must stay above this initializer because Kotlin runs initializers in
     * declaration order. A missing public id is sent as an empty Device-Id value rather than null,
     * and later reads of params return this same snapshot.
     */
    private val headerMap = mapOf(
        charsetKey to "UTF-8",
        osKey to "Android",
        userAgentKey to "Android-com.example.maps-4.86.1",
        deviceIdKey to deviceInfo.getPublicUniqueId().orEmpty(),
        originKey to "com.example.maps/7210",
        sessionKey to SessionIds.sessionId,
        marketKey to "myket",
        screenSizeKey to formatScreenSize(deviceInfo),
    )

    private fun formatScreenSize(info: DeviceInfo): String {
        val screenSize = info.getScreenResolution()
        return "${screenSize.first}x${screenSize.second}"
    }

    override val params: Map<String, String> = headerMap

    override val headers: Headers = Headers.Builder().apply {
        params.forEach { (k, v) -> add(k, v) }
    }.build()

    /**
     * Reads back from params, so it matches the Device-Id header that was actually sent.
     */
    override val deviceId: String
        get() = params[deviceIdKey].orEmpty()

    override val appVersionName: String
        get() = params[userAgentKey].orEmpty()

    override val market: String
        get() = params[sessionKey].orEmpty()
}
