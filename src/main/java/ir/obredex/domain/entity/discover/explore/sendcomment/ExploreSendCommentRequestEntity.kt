/*
 * Describes a comment to send, with its text, point-of-interest tokens and optional Mapbox GeoJSON
 * camera polygon and user location.
 */
package ir.obredex.domain.entity.discover.explore.sendcomment

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

data class ExploreSendCommentRequestEntity(
  @SerializedName("text")
  val text: String,
  @SerializedName("poi_tokens")
  val poiTokens: List<String>,
  @Transient
  val postToken: String,
  @SerializedName("camera")
  val camera: Polygon?,
  @SerializedName("user_location")
  val userLocation: Point?
)
