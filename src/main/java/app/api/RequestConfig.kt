package app.api

import okhttp3.Headers

/**
 * Headers and params may both be null, independent of isEnabled.
 */
interface RequestConfig {
    fun getHeaders(): Headers?

    fun getParams(): Map<String?, String?>?

    val isEnabled: Boolean
}
