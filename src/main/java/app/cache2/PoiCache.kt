/*
 * Keeps up to ten POI entities in memory by id, dropping the least recently used one; a lookup
 * that throws returns null.
 */
package app.cache2

import android.util.LruCache
import ir.obredex.domain.entity.poi.PoiEntity

class PoiCache {

    fun getPoi(poiId: String): PoiEntity? {
        return try {
            cache.get(poiId)
        } catch (ignore: Exception) {
            null
        }
    }

    fun putPoi(poiId: String, poiEntity: PoiEntity) {
        cache.put(poiId, poiEntity)
    }

    private val cache = LruCache<String, PoiEntity>(CAPACITY)

    companion object {
        private const val CAPACITY = 10
    }
}
