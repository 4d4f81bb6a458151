/*
 * Names the two location file formats, serialized as lowercase strings.
 */
package app.location.mock

import com.google.gson.annotations.SerializedName

enum class LocationFormat {
  @SerializedName("json")
  Json,

  @SerializedName("csv")
  Csv;

}
