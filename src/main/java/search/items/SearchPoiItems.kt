/*
 * Wraps each POI entity in its own row item, keeping the order.
 */
package search.items

import ir.obredex.domain.entity.search.SearchPoiEntity

fun toSearchItems(entities: List<SearchPoiEntity>): List<SearchPoiItem> = entities.map { SearchPoiItem(it) }
