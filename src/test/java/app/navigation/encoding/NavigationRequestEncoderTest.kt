/*
 * Checks that NavigationRequestEncoder.buildRequestBody turns raw and snapped point pairs into one
 * encoded string per field. Each field is encoded with its own cursor. The encode helper builds
 * each expected string the same way, from the values the encoder should see after scaling.
 */
package app.navigation.encoding

import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationRequestEncoderTest {

    /**
     * Feeds values in order through one cursor of a fresh encoder, passing nulls through
     * unchanged.
     */
    private fun encode(vararg values: Long?): String {
        val encoder = PolylineEncoder()
        val cursor = PolylineEncoder.DeltaState()
        values.forEach { encoder.encodeDelta(it, cursor) }
        return encoder.encoded
    }

    @Test
    fun eachFieldIsScaledByBillionAndEncodedOnItsOwnCursor() {
        // Scaling by 1e9 turns latitude 1.5 into 1_500_000_000 and longitude -2.25 into
        // -2_250_000_000; bearing accuracy is null here and 5.0 in the second point.
        val first = PointWithBearing(1.5, -2.25, 90.0, null, 10.0, 0.5, 1_000L)
        val second = PointWithBearing(1.75, -2.5, 180.0, 5.0, 12.0, 0.25, 2_000L)
        val body = NavigationRequestEncoder().buildRequestBody(
            listOf(RawAndSnappedPointsEntity(first, first), RawAndSnappedPointsEntity(second, null))
        )

        val raw = body.rawLatestLocations
        assertEquals(encode(1_500_000_000L, 1_750_000_000L), raw.encodedLatitude)
        assertEquals(encode(-2_250_000_000L, -2_500_000_000L), raw.encodedLongitude)
        // The first point has no bearing accuracy, so its slot is null and the second is 5.0 ×
        // 1e9.
        assertEquals(encode(null, 5_000_000_000L), raw.encodedBearingAccuracy)
        // Time is sent as it is, not scaled.
        assertEquals(encode(1_000L, 2_000L), raw.encodedTime)
        // A missing snapped point is sent as null in every field.
        assertEquals(encode(1_500_000_000L, null), body.snappedLatestLocations.encodedLatitude)
        assertEquals(encode(1_000L, null), body.snappedLatestLocations.encodedTime)
    }
}
