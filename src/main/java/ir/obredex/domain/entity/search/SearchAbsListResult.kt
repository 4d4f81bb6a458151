package ir.obredex.domain.entity.search

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.filter.FilterResponseEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * Subclasses must supply every field. The alert texts, the GeoJSON and the filters may be null.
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
