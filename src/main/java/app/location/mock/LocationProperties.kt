/*
 * Carries one location sample's values. Gson maps them from JSON keys, or the CSV parser builds
 * them directly, and latitude and longitude may be null.
 */
package app.location.mock

import com.google.gson.annotations.SerializedName

class LocationProperties(
  @SerializedName("latitude")
  val latitude: Double?,
  @SerializedName("longitude")
  val longitude: Double?,
  @SerializedName("timestamp")
  val timestamp: Long,
  @SerializedName("bearing")
  val bearing: Float,
  @SerializedName("speed")
  val speed: Float,
  @SerializedName("accuracy")
  val accuracy: Float
) {}
