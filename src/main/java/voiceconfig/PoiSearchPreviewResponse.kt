/*
 * Gson-mapped list of POI search previews whose features can be replaced.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity

data class PoiSearchPreviewResponse(
  @SerializedName("result")
  val result: List<PoiSearchPreviewEntity>
) {
  /**
   * Pairs entries by index, so entry i gets feature i, and the collection needs at least as many
   * features as result has entries.
   */
  fun withFeatures(newFeaturesWithId: FeatureCollection): PoiSearchPreviewResponse {
    val updatedFeatures = newFeaturesWithId.features()!!
    return copy(
      result = result.mapIndexed { index, searchPoi -> searchPoi.copy(feature = updatedFeatures[index]) }
    )
  }
}
