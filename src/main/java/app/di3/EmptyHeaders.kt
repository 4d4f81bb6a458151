/*
 * A request configuration with no parameters, an empty OkHttp Headers object and isEnabled set to
 * false.
 */
package app.di3

import app.api.RequestConfig
import okhttp3.Headers

class EmptyHeaders : RequestConfig {
    override val params: Map<String, String> = emptyMap()
    override val headers: Headers = Headers.Builder().apply {
        params.forEach { (k, v) -> add(k, v) }
    }.build()

    override val isEnabled = false
}
