/*
 * Maps stored integer codes to the two orientations that the traffic jam progress view reads.
 */
package ir.obredex.navigation.ui.trafficjam

enum class ProgressOrientation(
    val value: Int
) {
    Horizontal(0),
    Vertical(1);

    companion object {
        private val values: Array<ProgressOrientation> = values()

        fun fromValue(
            value: Int
        ): ProgressOrientation {
            // An integer matching no entry makes first throw NoSuchElementException.
            return values.first {
                it.value == value
            }
        }
    }
}
