/*
 * Holds a point's coordinates as a list, longitude first and then latitude.
 */
package app.location.mock

import com.google.gson.annotations.SerializedName

class PointGeometry(
  @SerializedName("coordinates")
  val coordinates: ArrayList<Double>
) {

}
