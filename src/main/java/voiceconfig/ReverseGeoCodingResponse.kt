/*
 * Gson-mapped reverse geocoding result: a formatted address plus an optional title.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName

data class ReverseGeoCodingResponse(
  @SerializedName("formatted_address")
  val formattedAddress: String,
  @SerializedName("title")
  val title: String?
)
