/*
 * Converts a stored history place entity into the DTO that holds it. The public entry point
 * dispatches on the entity's concrete data subtype and fills exactly one of the DTO's optional
 * slots, always passing the timestamp. Each private helper copies only the fields its DTO kind
 * keeps.
 */
package app.data.mapper

import history.place.HistoryPlaceBundleDto
import history.place.HistoryPlaceDto
import history.place.HistoryPlaceExplorableDto
import history.place.HistoryPlaceGeometryDto
import history.place.HistoryPlacePoiDto
import history.place.HistoryPlacePointDto
import history.place.QueryTermData
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity

/**
 * Any data subtype not listed here makes this throw IllegalArgumentException naming the class, so
 * a new place kind needs both a branch here and a helper below.
 */
fun HistoryPlaceDataEntity.toPlaceData(): HistoryPlaceDto {
    return when (this) {
        is HistoryPlaceEntity.Poi.DataEntity -> {
            HistoryPlaceDto(timeStamp, poiDto = toPoiData(this))
        }
        is HistoryPlaceEntity.Bundle.DataEntity -> {
            HistoryPlaceDto(timeStamp, bundleDto = toBundleData(this))
        }
        is HistoryPlaceEntity.Geometry.DataEntity -> {
            HistoryPlaceDto(timeStamp, geometryDto = toGeometryData(this))
        }
        is HistoryPlaceEntity.QueryTerm.DataEntity -> {
            HistoryPlaceDto(timeStamp, queryTerm = toQueryTermData(this))
        }
        is HistoryPlaceEntity.Point.DataEntity -> {
            HistoryPlaceDto(timeStamp, pointDto = toPointData(this))
        }
		is HistoryPlaceEntity.Explorable.DataEntity -> {
			HistoryPlaceDto(timeStamp, explorableDto = toExploreData(this))
		}
        else -> throw IllegalArgumentException("Invalid HistoryPlaceData ${this.javaClass.simpleName}")
    }
}

/**
 * For explorable places, the geometry, explore id, center point and region name are kept.
 */
private fun toExploreData(dataEntity: HistoryPlaceEntity.Explorable.DataEntity): HistoryPlaceExplorableDto {
	return HistoryPlaceExplorableDto(
		geometry = dataEntity.geometry,
		exploreId = dataEntity.exploreId,
		centerPoint = dataEntity.centerPoint,
		regionName = dataEntity.regionName
	)
}


/**
 * The title, center point, document id, geometry and address are kept.
 */
private fun toGeometryData(dataEntity: HistoryPlaceEntity.Geometry.DataEntity): HistoryPlaceGeometryDto {
    return HistoryPlaceGeometryDto(
        title = dataEntity.title,
        centerPoint = dataEntity.centerPoint,
        docId = dataEntity.docId,
        geometry = dataEntity.geometry,
        address = dataEntity.address
    )
}

/**
 * Only the display name and the slug are kept.
 */
private fun toBundleData(dataEntity: HistoryPlaceEntity.Bundle.DataEntity): HistoryPlaceBundleDto {
    return HistoryPlaceBundleDto(
        displayName = dataEntity.displayName,
        bundleSlug = dataEntity.bundleSlug
    )
}

/**
 * A POI keeps its title, center point, token and address.
 */
private fun toPoiData(dataEntity: HistoryPlaceEntity.Poi.DataEntity): HistoryPlacePoiDto {
    return HistoryPlacePoiDto(
        title = dataEntity.title,
        centerPoint = dataEntity.centerPoint,
        poiToken = dataEntity.poiToken,
        address = dataEntity.address
    )
}

/**
 * A point keeps only its location and address.
 */
private fun toPointData(dataEntity: HistoryPlaceEntity.Point.DataEntity): HistoryPlacePointDto {
    return HistoryPlacePointDto(
        location = dataEntity.location,
        address = dataEntity.address
    )
}

/**
 * A query term keeps only the searched text.
 */
private fun toQueryTermData(dataEntity: HistoryPlaceEntity.QueryTerm.DataEntity): QueryTermData {
    return QueryTermData(
        term = dataEntity.term
    )
}
