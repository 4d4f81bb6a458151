/*
 * Exposes optional OkHttp Headers, an optional string parameter map and an isEnabled flag.
 */
package app.api

import okhttp3.Headers

interface RequestConfig {
    val headers: Headers?

    val params: Map<String, String>?

    val isEnabled: Boolean
}
