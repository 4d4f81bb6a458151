package ir.obredex.domain.entity.search

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.filter.FilterResponseEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * Subclasses supply every field; the geojson, the alert texts and the filters may be missing
 * from a payload and are then null.
 */
abstract class SearchAbsListResult : SearchResultEntity() {
    abstract val geoJson: FeatureCollection?
    abstract val queryText: String
    abstract val resultsTitle: String
    abstract val listTextAlert: String?
    abstract val listTextAlertInfo: String?
    abstract val listTextAlertClickedQuery: String?
    abstract val filters: FilterResponseEntity?
    abstract val results: List<SearchResultPreviewEntity>
}
