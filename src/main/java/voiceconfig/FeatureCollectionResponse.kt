package voiceconfig

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

/**
 * Results stay null until set, so readers must handle null.
 */
class FeatureCollectionResponse {
  /**
   * Collection of the search result/s
   */
  @SerializedName("results")
  var results: FeatureCollection? = null
}
