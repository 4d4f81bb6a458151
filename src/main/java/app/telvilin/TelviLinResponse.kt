package app.telvilin

import com.google.gson.annotations.SerializedName

/**
 * Deserialized by Gson from the JSON key "enable".
 */
data class TelviLinResponse(
  @SerializedName("enable")
  val enable: Boolean
)
