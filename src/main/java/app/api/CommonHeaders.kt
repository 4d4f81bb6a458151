package app.api

import okhttp3.Headers

/** The common request headers: as OkHttp headers and as a plain map. */
interface CommonHeaders : RequestConfig {
    override val headers: Headers
    override val params: Map<String, String>
    val deviceId: String
    val appVersionName: String
    val market: String

    override val isEnabled: Boolean
        get() = true
}
