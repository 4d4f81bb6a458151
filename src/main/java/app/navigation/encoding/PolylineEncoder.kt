package app.navigation.encoding

/**
 * Encodes nullable longs into a polyline-style string: each value is shifted
 * left, inverted if negative, and written in 5-bit chunks offset by 63.
 * A null value is written as '0'.
 */
class PolylineEncoder {
    private val buffer = StringBuilder()

    private fun appendValue(value: Long?) {
        val packed = if (value == null) {
            // Every non-null character is 63 or above, so 48 cannot be confused with data.
            48L
        } else {
            var v = value shl 1
            if (v < 0) {
                // Zigzag step: -1 shifts to -2, then inverts to 1. A value of 1 becomes 2.
                v = v.inv()
            }

            while (v >= 0x20) {
                buffer.append(((0x20L or (v and 0x1FL)) + 63).toInt().toChar())
                v = v shr 5
            }
            v + 63
        }
        buffer.append(packed.toInt().toChar())
    }

    class DeltaState {
        private var prev: Long = 0L

        fun nextDelta(value: Long): Long {
            val delta = value - prev
            prev = value
            return delta
        }
    }

    /**
     * Encodes a value as its delta from the cursor's previous value.
     */
    fun encodeDelta(value: Long?, cursor: DeltaState) {
        // Nulls leave the cursor untouched, so the next delta is taken from the last non-null
        // value.
        val packed = value?.let { cursor.nextDelta(it) }
        appendValue(packed)
    }

    val encoded: String get() = buffer.toString()
}
