/*
 * Describes stored navigation files by version, name, count, timestamp and path, and keeps their
 * bounding box as four separate coordinate fields.
 */
package voiceconfig

import com.mapbox.geojson.BoundingBox

class NavigationFilesInfo(
  val version: Int,
  val name: String?,
  val count: Int,
  val timestamp: Long,
  val navigationFilesPath: String,
  val east: Double,
  val south: Double,
  val west: Double,
  val north: Double
) {

  companion object {

    /**
     * Unpacks the given BoundingBox into east, south, west and north, in the constructor's order.
     */
    fun fromBoundingBox(
      version: Int,
      name: String?,
      count: Int,
      timestamp: Long,
      navigationFilesPath: String,
      boundingBox: BoundingBox
    ) = NavigationFilesInfo(
      version,
      name,
      count,
      timestamp,
      navigationFilesPath,
      boundingBox.east(),
      boundingBox.south(),
      boundingBox.west(),
      boundingBox.north()
    )
  }
}
