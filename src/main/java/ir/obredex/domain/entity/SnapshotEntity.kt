/*
 * Bundles a screenshot file with a date and three coordinates: location, origin and destination.
 */
package ir.obredex.domain.entity

import java.io.File
import java.util.Date

data class SnapshotEntity(
    val screenshot: File,
    val date: Date,
    val location: LatLngEntity,
    val origin: LatLngEntity,
    val destination: LatLngEntity
)
