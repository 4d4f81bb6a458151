/*
 * Request parameters for a POI list, where lastToken and pageSize default to null.
 */
package ir.obredex.domain.entity.discover.explore.poilist

data class ExplorePoiListRequestEntity(
        val listToken: String,
        val lastToken: String? = null,
        val pageSize: Int? = null
)
