/*
 * Turns paired raw and snapped location samples into a NavigationRequestBody of compact strings.
 * Each point list is split into seven columns (latitude, longitude, bearing, bearing accuracy,
 * speed, speed accuracy, time), fractional fields are scaled to Long, and each column is written
 * by its own PolylineEncoder as deltas from the previous non-null value.
 */
package app.navigation.encoding

import com.mapbox.geojson.PointWithBearing

import ir.obredex.domain.entity.navigation.EncodedLatestLocations
import ir.obredex.domain.entity.navigation.NavigationRequestBody
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

import kotlin.math.floor

class NavigationRequestEncoder {

    /**
     * Multiplies by 1E9 and floors, so 1.5 becomes 1500000000; null stays null so a missing sample
     * stays visible.
     */
    private fun scaleToLong(`val`: Double?) = `val`?.let { floor(it * 1E9).toLong() }

    /**
     * A null point gives null in every column, so each column keeps one entry per input position;
     * time is already a Long and is not scaled.
     */
    private fun encodeLatestLocations(
        latestLocations: List<PointWithBearing?>
    ): EncodedLatestLocations {
        return EncodedLatestLocations(
            encodedLatitude = latestLocations.map { scaleToLong(it?.latitude) }.let { encodePolyline(it) },
            encodedLongitude = latestLocations.map { scaleToLong(it?.longitude) }.let { encodePolyline(it) },
            encodedBearing = latestLocations.map { scaleToLong(it?.bearing) }.let { encodePolyline(it) },
            encodedBearingAccuracy = latestLocations.map { scaleToLong(it?.bearingAccuracy) }
                .let { encodePolyline(it) },
            encodedSpeed = latestLocations.map { scaleToLong(it?.speed) }.let { encodePolyline(it) },
            encodedSpeedAccuracy = latestLocations.map { scaleToLong(it?.speedAccuracy) }
                .let { encodePolyline(it) },
            encodedTime = latestLocations.map { it?.time }.let { encodePolyline(it) }
        )
    }

    /**
     * A fresh encoder and DeltaState per column start deltas from zero; a null is written without
     * moving the cursor, so [10, null, 15] encodes 10, null, 5.
     */
    private fun encodePolyline(locations: List<Long?>): String {
        val encoder = PolylineEncoder()
        val cursor = PolylineEncoder.DeltaState()

        locations.forEach { push -> encoder.encodeDelta(push, cursor) }

        return encoder.encoded
    }

    /**
     * Raw and snapped lists are encoded independently, each with its own delta chains.
     */
    fun buildRequestBody(points: List<RawAndSnappedPointsEntity>): NavigationRequestBody {
        return NavigationRequestBody(
            rawLatestLocations = encodeLatestLocations(points.map { it.rawPoint }),
            snappedLatestLocations = encodeLatestLocations(points.map { it.snappedPoint })
        )
    }
}
