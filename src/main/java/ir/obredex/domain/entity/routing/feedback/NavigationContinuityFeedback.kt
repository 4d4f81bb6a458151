/*
 * Serializable flags for navigation continuity at session start and exit, plus used, held and
 * simulated flags that default to false, and an algorithm version.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

data class NavigationContinuityFeedback(
    @SerializedName("enabled_at_start")
    val enabledAtStart: Boolean,
    @SerializedName("enabled_at_exit")
    val enabledAtExit: Boolean,
    @SerializedName("used")
    val used: Boolean = false,
    @SerializedName("held")
    val held: Boolean = false,
    @SerializedName("simulated")
    val simulated: Boolean = false,
    @SerializedName("algorithm_version")
    val algorithmVersion: Int = ALGORITHM_VERSION,
) {
    companion object {
        /**
         * Default for algorithmVersion, so an instance built without that argument carries 2.
         */
        const val ALGORITHM_VERSION = 2
    }
}
