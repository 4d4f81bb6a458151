/*
 * Describes one lane; the icon renderer reads modifier before type.
 */
package androidauto

data class AndroidAutoLane(
    val type: String?,
    val modifier: String?,
    val recommended: Boolean,
)
