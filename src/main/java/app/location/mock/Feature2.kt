/*
 * Holds one location record's properties and point geometry, and turns that geometry into a Mapbox
 * Point.
 */
package app.location.mock

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

class Feature2(
  @SerializedName("properties")
  val properties: LocationProperties,
  @SerializedName("geometry")
  val geometry: PointGeometry
) {

  fun toPoint(): Point {
    // Coordinates are read longitude first, then latitude, and any extra elements are ignored.
    val (lng, lat) = this.geometry.coordinates
    return Point.fromLngLat(lng, lat)
  }

}
