/*
 * Pairs a session with a consumed flag; the defaults allow construction with no arguments.
 */
package voiceconfig

data class NavigationHistoryConsume(
    val session: String = "",
    val consumed: Boolean = false
)
