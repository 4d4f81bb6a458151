/*
 * Exposes build-time values behind an interface: base URL, API key, version, and debug and logging
 * switches.
 */
package app.data.repository

interface BuildConfigProvider {
    val debug: Boolean
    fun getBaseUrl(): String
    fun getApiKey(): String
    fun isProduction(): Boolean
    fun getVersionName(): String
    fun getVersionCode(): Int
    fun isLoggingEnabled(): Boolean
}
