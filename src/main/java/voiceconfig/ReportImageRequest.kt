/*
 * Image report body; the Kotlin property slug is sent as cause, and description may be null.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName

data class ReportImageRequest(
  @SerializedName("cause")
  val slug: String,
  @SerializedName("description")
  val description: String?
)
