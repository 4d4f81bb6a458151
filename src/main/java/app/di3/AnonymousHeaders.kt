/*
 * Supplies a fixed set of HTTP header values for requests that must not identify the device or
 * session. The map is built once at construction and turned into an OkHttp Headers object, and the
 * identity properties all report empty strings. Only the screen size depends on the DeviceInfo
 * passed in.
 */
package app.di3

import analytics.DeviceInfo
import app.api.CommonHeaders
import okhttp3.Headers

/**
 * Request headers without any device- or session-identifying values.
 */
class AnonymousHeaders(
    deviceInfo: DeviceInfo,
) : CommonHeaders {

    private val osKey: String = "OS"
    private val charsetKey = "Accept-Charset"
    private val userAgentKey = "User-Agent"
    private val originKey = "Origin"
    private val marketKey = "App-Market"
    private val screenSizeKey = "Screen-Size"

    /**
     * Kotlin runs initializers in declaration order, so the key fields must stay above this line
     * or their keys would still be null here. mapOf keeps insertion order, so the headers follow
     * the order listed.
     */
    private val headerMap = mapOf(
        charsetKey to "UTF-8",
        osKey to "Android",
        userAgentKey to "Android-com.example.maps-4.86.1",
        originKey to "com.example.maps/7210",
        marketKey to "myket",
        screenSizeKey to formatScreenSize(deviceInfo),
    )

    /**
     * Joins the two resolution components with an x; for example, a pair of 1080 and 2340 gives
     * 1080x2340.
     */
    private fun formatScreenSize(info: DeviceInfo): String {
        val screenSize = info.getScreenResolution()
        return "${screenSize.first}x${screenSize.second}"
    }

    override val params: Map<String, String> = headerMap

    override val headers: Headers = Headers.Builder().apply {
        params.forEach { (k, v) -> add(k, v) }
    }.build()

    override val deviceId: String
        get() = ""

    override val appVersionName: String
        get() = ""

    override val market: String
        get() = ""
}
