/*
 * Defines the numeric origin codes 1 to 7 that tag recorded decisions. Each constant is checked
 * against that range when the companion initialises, and origins are compared as plain integers.
 */
package location.spoofcache

/** Origin of a recorded verdict; selects how the cached entries are updated. */
@Suppress("MagicNumber", "SameParameterValue", "UseCheckOrError")
@JvmInline
internal value class DecisionOrigins(private val raw: Int) {

    companion object {
        /**
         * require throws IllegalArgumentException if a constant falls outside 1..7.
         */
        private fun Int.validateOrigin(): Int = this.also { require(it in 1..7) }

        val initialOrigin: Int = 1.validateOrigin()

        val cachedOrigin: Int = 2.validateOrigin()

        val fallbackOrigin: Int = 3.validateOrigin()

        val freshOrigin: Int = 4.validateOrigin()

        val refreshOrigin: Int = 5.validateOrigin()

        val revalidatedOrigin: Int = 6.validateOrigin()

        val rejectedOrigin: Int = 7.validateOrigin()

        fun isSameOrigin(a: Int, b: Int): Boolean = a == b

        fun originToString(value: Int): String = value.toString()
    }
}
