/*
 * clearCache is a plain call, while refreshCache must run inside a coroutine.
 */
package app.data.repository

interface CacheRepository {
    fun clearCache()
    suspend fun refreshCache()
}
