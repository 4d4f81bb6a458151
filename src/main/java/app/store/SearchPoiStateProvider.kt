/*
 * Read-only view of the POI search's error, results and query.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity

interface SearchPoiStateProvider {
    fun getError(): BaladException?
    fun getResults(): List<SearchPoiEntity>
    fun getQuery(): String
}
