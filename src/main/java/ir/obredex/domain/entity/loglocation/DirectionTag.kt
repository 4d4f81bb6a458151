package ir.obredex.domain.entity.loglocation

/**
 * direction tag
 * [UNKNOWN] direction can't be determined
 * [FORWARD] moving in original direction
 * [BACKWARD] opposite direction of original direction
 * */
enum class DirectionTag(val value: Int) {
    UNKNOWN(-1),
    FORWARD(0),
    BACKWARD(1),
    ; // note this ; is mandatory cause we have companion below part

    companion object {
        /**
         * Returns null for null or any value other than -1, 0 or 1, never UNKNOWN.
         */
        fun fromInt(integer: Int?): DirectionTag? {
            return DirectionTag.entries.find { it.value == integer }
        }
    }
}
