/*
 * Holds the GeoJSON features of a geometry detail result, which may be null.
 */
package ir.obredex.domain.entity

import com.mapbox.geojson.FeatureCollection

class SearchGeometryDetailResultEntity(
    val features: FeatureCollection?,
)
