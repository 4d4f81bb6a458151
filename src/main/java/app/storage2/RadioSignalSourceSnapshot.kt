/*
 * Holds one radio source's observed values and their age in milliseconds; covariant in T.
 */
package app.storage2

data class RadioSignalSourceSnapshot<out T>(
    val values: List<T>,
    val ageMillis: Long
)
