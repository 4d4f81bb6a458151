/*
 * Pairs a screenshot bitmap and a date with three coordinates: location, origin and destination.
 */
package ir.obredex.domain.entity

import android.graphics.Bitmap

import java.util.Date

data class NewSnapshotEntity(
    val screenshot: Bitmap,
    val date: Date,
    val location: LatLngEntity,
    val origin: LatLngEntity,
    val destination: LatLngEntity
)
