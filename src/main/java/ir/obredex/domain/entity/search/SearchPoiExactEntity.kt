/*
 * Holds one exact-match place result from a search response. Gson fills each field from the JSON
 * key named in its SerializedName annotation. It is a SearchResultEntity and supplies its badges
 * through HasPoiBadgeCollection. The center point stays as the raw list and becomes a LatLngEntity
 * only when asked for. Routing goes through toSearchPoiEntity, so the route point is built only
 * from the fields that conversion copies.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.HasPoiBadgeCollection
import ir.obredex.domain.entity.poi.PoiBadgeEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

data class SearchPoiExactEntity(
  @SerializedName("view_type") override val viewType: String,
  @SerializedName("maintext") val mainText: String,
  @SerializedName("formatted_maintext") val formattedMainText: String,
  @SerializedName("subtext1") val subText: String,
  @SerializedName("formatted_subtext1") val formattedSubText: String,
  @SerializedName("icon") val icon: String,
  @SerializedName("badge_icon") val badgeIcon: String?,
  @SerializedName("id") val id: String,
  @SerializedName("second_stage_id") val secondStageId: String,
  @SerializedName("geometry") val geometry: Geometry,
  @SerializedName("center_point") private val centerPointArray: List<Double>,
  @SerializedName("distance") val distance: String,
  @SerializedName("extra_info_text") val extraInfoText: String?,
  @SerializedName("thumbnail") val thumbnail: String?,
  @SerializedName("phone") val phone: String?,
  @SerializedName("images") val images: List<String>,
  @SerializedName("poi-tokens") private val poiTokens: List<String>,
  @SerializedName("buttons") val buttons: List<DynamiteActionButtonEntity>? = null,
  @SerializedName("inner_pois") val innerPois: SearchInnerPoisEntity?,
  @SerializedName("badges") override val poiBadges: List<PoiBadgeEntity>? = null,
  @SerializedName("ad_properties") val advertProperties: SearchAdvertProperties? = null
) : SearchResultEntity(), HasPoiBadgeCollection {

  val poiToken: String
    get() {
      // Reads the first token, so an empty poi-tokens list makes this getter throw
      // IndexOutOfBoundsException.
      return poiTokens[0]
    }

  fun getCenterPoint(): LatLngEntity {
    // Accepts exactly two numbers; any other size throws, and the message names the id and tokens
    // so the bad record can be found.
    if (centerPointArray.isEmpty() || centerPointArray.size != 2)
      throw IllegalStateException(
          "center_point property is invalid in search SearchPoiExactEntity " +
              "with id: $id, poi-tokens: $poiTokens"
      )

    // Passes the elements in reverse order: [51.4, 35.7] becomes LatLngEntity(35.7, 51.4).
    return LatLngEntity(centerPointArray[1], centerPointArray[0])
  }

  fun toRoutingPointEntity(): RoutingPointEntity.Poi = toSearchPoiEntity().toRoutingPointEntity()

  /**
   * Copies only some fields: phone, images, buttons, badges and advert properties are not passed,
   * so the result does not carry them.
   */
  fun toSearchPoiEntity(): SearchPoiEntity = SearchPoiEntity(
      viewType = viewType,
      mainText = mainText,
      formattedMainText = formattedMainText,
      subText = subText,
      formattedSubText = formattedSubText,
      icon = icon,
      badgeIcon = badgeIcon,
      id = id,
      secondStageId = secondStageId,
      geometry = geometry,
      centerPointArray = centerPointArray,
      distance = distance,
      extraInfoText = extraInfoText,
      thumbnail = thumbnail,
      poiTokens = poiTokens,
      innerPois = innerPois
  )
}
