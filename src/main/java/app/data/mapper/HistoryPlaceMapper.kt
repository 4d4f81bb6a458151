/*
 * Turns a chosen search result item into a history record stamped with a caller-given time, and
 * wraps a feature collection response as a geometry detail result. toHistoryPlace picks the item's
 * entity by its runtime type. It converts the exact variants to their plain search entity first,
 * then hands the entity to one private builder per kind. The builders yield five kinds of history
 * data: poi, bundle, geometry, explorable, and a query term that holds only the main text.
 */
package app.data.mapper

import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import search.items.PlaceholderItem
import search.items.SearchBundleExactItem
import search.items.SearchCityExactItem
import search.items.SearchExplorableItem
import search.items.SearchGeomItem
import search.items.SearchPoiBundleItem
import search.items.SearchPoiExactItem
import search.items.SearchPoiItem
import search.items.ViewTypedItem
import voiceconfig.FeatureCollectionResponse

/**
 * Only the listed item types are accepted; any other ViewTypedItem throws
 * IllegalArgumentException. Passage, city exact and placeholder items all collapse to a QueryTerm,
 * so only their main text is kept. A passage exact item is converted to a geometry entity instead,
 * so it keeps its geometry.
 */
fun ViewTypedItem.toHistoryPlace(timestamp: Long): HistoryPlaceDataEntity {
    return when (this) {
        is SearchPoiItem -> this.searchPoiEntity.poiToData(timestamp)
        is SearchPoiExactItem -> this.searchPoiExactEntity.toSearchPoiEntity().poiToData(timestamp)
        is SearchPoiBundleItem -> this.searchPoiBundleEntity.bundleToData(timestamp)
        is SearchBundleExactItem -> this.searchBundleExactEntity.toSearchBundleEntity().bundleToData(timestamp)
        is search.items.SearchPassageItem -> this.searchPassageEntity.passageToData(timestamp)
        is search.items.SearchPassageExactItem -> this.getSearchPassageExactEntity().toSearchGeomEntity().geometryToData(timestamp)
        is SearchGeomItem -> this.searchGeomEntity.geometryToData(timestamp)
        is SearchExplorableItem -> this.searchExplorableEntity.explorableToData(timestamp)
        is PlaceholderItem -> this.searchExploreExactEntity.exploreToData(timestamp)
        is SearchCityExactItem -> this.searchExactEntity.cityToData(timestamp)
        else -> throw IllegalArgumentException("Invalid search item for creating history entity.")
    }
}

/**
 * The response's results become the features list unchanged.
 */
fun FeatureCollectionResponse.toSearchGeometryDetail(): SearchGeometryDetailResultEntity = SearchGeometryDetailResultEntity(features = results)

/**
 * mainText becomes the title and subText the address, the same split the geometry builder uses.
 */
private fun SearchPoiEntity.poiToData(timestamp: Long) = HistoryPlaceEntity.Poi.DataEntity(
    title = mainText,
    poiToken = poiToken,
    centerPoint = centerPoint,
    address = subText,
    timeStamp = timestamp
)

private fun SearchPoiBundleEntity.bundleToData(timestamp: Long) = HistoryPlaceEntity.Bundle.DataEntity(
    displayName = mainText,
    bundleSlug = bundleSlug,
    timeStamp = timestamp
)

/**
 * Unlike the poi and explorable builders, this one gets the center point by calling getCenterPoint
 * rather than reading a field.
 */
private fun SearchGeomEntity.geometryToData(timestamp: Long) = HistoryPlaceEntity.Geometry.DataEntity(
    title = mainText,
    docId = docId,
    geometry = geometry,
    address = subText,
    centerPoint = getCenterPoint(),
    timeStamp = timestamp
)

private fun SearchExplorableEntity.explorableToData(timestamp: Long) = HistoryPlaceEntity.Explorable.DataEntity(
    exploreId = exploreId,
    regionName = mainText,
    centerPoint = centerPoint,
    geometry = geometry,
    timeStamp = timestamp
)

private fun SearchPassageEntity.passageToData(timestamp: Long) = HistoryPlaceEntity.QueryTerm.DataEntity(
    term = mainText,
    timeStamp = timestamp
)

private fun SearchCityExactEntity.cityToData(timestamp: Long) = HistoryPlaceEntity.QueryTerm.DataEntity(
    term = mainText,
    timeStamp = timestamp
)

private fun SearchExploreExactEntity.exploreToData(timestamp: Long) = HistoryPlaceEntity.QueryTerm.DataEntity(
    term = mainText,
    timeStamp = timestamp
)
