/*
 * Checks that PolylineEncoder appends every encoded delta to one shared string, while each
 * DeltaState keeps its own previous value. Interleaving a latitude cursor and a longitude cursor
 * therefore yields deltas per field. A null adds a zero and leaves its cursor where it was.
 */
package app.navigation.encoding

import org.junit.Assert.assertEquals
import org.junit.Test

class PolylineEncoderTest {

    @Test
    fun encodesDeltasPerCursorInPolylineCharacters() {
        val encoder = PolylineEncoder()
        val lat = PolylineEncoder.DeltaState()
        val lng = PolylineEncoder.DeltaState()
        // Deltas per cursor: latitude 3850000, then 220000, then 255200; longitude -12020000, then
        // -75000, then -550300.
        listOf(3850000L to -12020000L, 4070000L to -12095000L, 4325200L to -12645300L).forEach { (la, ln) ->
            encoder.encodeDelta(la, lat)
            encoder.encodeDelta(ln, lng)
        }
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", encoder.encoded)
    }

    @Test
    fun nullIsWrittenAsZeroAndLeavesTheCursorOnTheLastValue() {
        val encoder = PolylineEncoder()
        val cursor = PolylineEncoder.DeltaState()
        encoder.encodeDelta(3850000L, cursor)
        encoder.encodeDelta(null, cursor)
        encoder.encodeDelta(4070000L, cursor)
        // The third value is encoded as 220000 from 3850000 rather than from zero, since the null
        // left the cursor unchanged.
        assertEquals("_p~iF0_ulL", encoder.encoded)
    }
}
