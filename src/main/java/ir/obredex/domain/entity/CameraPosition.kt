/*
 * Describes a map camera target with a zoom level and optional edge padding, which defaults to 0.0
 * on every side.
 */
package ir.obredex.domain.entity

class CameraPosition @JvmOverloads constructor(
  val latitude: Double,
  val longitude: Double,
  val zoom: Double,
  val paddingLeft: Double = 0.0,
  val paddingRight: Double = 0.0,
  val paddingTop: Double = 0.0,
  val paddingBottom: Double = 0.0
) : CameraPositionSealed() {
  companion object {
    /**
     * A null zoom falls back to defaultZoom. For example, zoom null with defaultZoom 15.0 gives a
     * zoom of 15.0.
     */
    fun from(latLngZoomEntity: LatLngZoomEntity, defaultZoom: Double): CameraPosition {
      return CameraPosition(latLngZoomEntity.lat, latLngZoomEntity.lng, latLngZoomEntity.zoom ?: defaultZoom)
    }
  }

  /**
   * The padding values are left out of this text.
   */
  override fun toString(): String {
    return "CameraPosition{" +
            "latitude=" + latitude +
            ", longitude=" + longitude +
            ", zoom=" + zoom +
            '}'
  }
}
