/*
 * Wraps an outcome code kept in the range 1 to 6; the private constructor and the init check mean
 * only the six companion values can be created, and each named constant is an alias for one of
 * those same values.
 */
package zaldadex

@JvmInline
value class RadioOutcomeCodes private constructor(
    val code: Int,
) {
    init {
        require(code in 1..6)
    }

    override fun toString(): String = code.toString()

    companion object {
        val code1 = RadioOutcomeCodes(1)

        val code2 = RadioOutcomeCodes(2)

        val code3 = RadioOutcomeCodes(3)

        val code4 = RadioOutcomeCodes(4)

        val code5 = RadioOutcomeCodes(5)

        val code6 = RadioOutcomeCodes(6)

        val FRESH_EVIDENCE = code1

        val FALLBACK_EVIDENCE = code2

        val CACHED_EVIDENCE = code3

        val FRESH_EMPTY = code4

        val TIMED_OUT = code5

        val UNAVAILABLE = code6
    }
}
