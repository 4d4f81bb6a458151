/*
 * Sets the reported flag for a session; the defaults allow construction with no arguments.
 */
package voiceconfig

data class NavigationHistoryUpdateReport(
    val session: String = "",
    val isReported: Boolean = false
)
