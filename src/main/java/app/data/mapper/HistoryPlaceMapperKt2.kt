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
 * Each data subtype becomes a HistoryPlaceDto with the shared timestamp and exactly one payload
 * field filled. A subtype not listed here throws IllegalArgumentException, so adding a subtype
 * requires a new branch.
 */
fun HistoryPlaceDataEntity.toPlaceData(): HistoryPlaceDto {
    return when (this) {
        is HistoryPlaceEntity.Poi.DataEntity -> {
            HistoryPlaceDto(timeStamp, poi = toPoiData(this))
        }
        is HistoryPlaceEntity.Bundle.DataEntity -> {
            HistoryPlaceDto(timeStamp, bundle = toBundleData(this))
        }
        is HistoryPlaceEntity.Geometry.DataEntity -> {
            HistoryPlaceDto(timeStamp, geometry = toGeometryData(this))
        }
        is HistoryPlaceEntity.QueryTerm.DataEntity -> {
            HistoryPlaceDto(timeStamp, queryTerm = toQueryTermData(this))
        }
        is HistoryPlaceEntity.Point.DataEntity -> {
            HistoryPlaceDto(timeStamp, point = toPointData(this))
        }
		is HistoryPlaceEntity.Explorable.DataEntity -> {
			HistoryPlaceDto(timeStamp, explorable = toExploreData(this))
		}
        else -> throw IllegalArgumentException("Invalid HistoryPlaceData ${this.javaClass.simpleName}")
    }
}

/**
 * Keeps the center point and region name together with the geometry.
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
 * The entity title is stored as place and centerPoint as point.
 */
private fun toGeometryData(dataEntity: HistoryPlaceEntity.Geometry.DataEntity): HistoryPlaceGeometryDto {
    return HistoryPlaceGeometryDto(
        place = dataEntity.title,
        point = dataEntity.centerPoint,
        docId = dataEntity.docId,
        geometry = dataEntity.geometry,
        address = dataEntity.address
    )
}

/**
 * Only displayName, stored as title, and the slug are kept.
 */
private fun toBundleData(dataEntity: HistoryPlaceEntity.Bundle.DataEntity): HistoryPlaceBundleDto {
    return HistoryPlaceBundleDto(
        title = dataEntity.displayName,
        bundleSlug = dataEntity.bundleSlug
    )
}

private fun toPoiData(dataEntity: HistoryPlaceEntity.Poi.DataEntity): HistoryPlacePoiDto {
    return HistoryPlacePoiDto(
        title = dataEntity.title,
        point = dataEntity.centerPoint,
        poiToken = dataEntity.poiToken,
        address = dataEntity.address
    )
}

/**
 * Point entries keep only the location and address, with no title.
 */
private fun toPointData(dataEntity: HistoryPlaceEntity.Point.DataEntity): HistoryPlacePointDto {
    return HistoryPlacePointDto(
        point = dataEntity.location,
        address = dataEntity.address
    )
}

/**
 * Only the search term itself is stored.
 */
private fun toQueryTermData(dataEntity: HistoryPlaceEntity.QueryTerm.DataEntity): QueryTermData {
    return QueryTermData(
        query = dataEntity.term
    )
}
