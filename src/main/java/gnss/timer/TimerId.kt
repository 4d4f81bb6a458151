/*
 * Wraps a timer number as an inline value that is compared by its value. primary and secondary are
 * checked at initialization to lie in 1..2, while of() accepts any integer.
 */
package gnss.timer

@JvmInline
value class TimerId private constructor(
    private val value: Int,
) {
    companion object {
        val primary: Int = validate(PRIMARY)

        val secondary: Int = validate(SECONDARY)

        fun isSame(a: Int, b: Int): Boolean = a == b

        fun of(value: Int): TimerId {
            return TimerId(value)
        }

        private const val PRIMARY = 1
        private const val SECONDARY = 2

        private fun validate(value: Int): Int {
            require(value in PRIMARY..SECONDARY)
            return value
        }
    }

    override fun toString(): String = value.toString()
}
