/*
 * Carries a picked coordinate with altitude, zoom and an optional bitmap.
 */
package ir.obredex.domain.entity

import android.graphics.Bitmap

data class PickedLatLngEntity(
  val latitude: Double,
  val longitude: Double,
  val altitude: Double,
  val zoom: Double,
  val snapshot: Bitmap?
)
