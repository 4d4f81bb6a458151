package app.api

import okhttp3.Headers

/** The common request headers: as OkHttp headers and as a plain map. */
interface ZaldaDexInput {
    val headers: Headers
    val params: Map<String, String>
    val deviceId: String
    val appVersionName: String
    val market: String
}
