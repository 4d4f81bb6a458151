/*
 * Pairs step reports, grouped by string key, with a GeoJSON FeatureCollection.
 */
package ir.obredex.domain.entity.lanrato

import com.mapbox.geojson.FeatureCollection

data class NavigationReportResponse(
    val reports: Map<String, List<StepReportEntity>>,
    val featureCollection: FeatureCollection
)
