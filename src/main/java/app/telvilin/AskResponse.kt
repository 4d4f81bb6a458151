/*
 * Gson-mapped response whose single flag is read from the JSON key "enable".
 */
package app.telvilin

import com.google.gson.annotations.SerializedName

data class AskResponse(
  @SerializedName("enable")
  val enable: Boolean
)
