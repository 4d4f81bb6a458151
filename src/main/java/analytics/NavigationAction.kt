/*
 * Lists the user actions during navigation, each with its analytics string.
 */
package analytics

enum class NavigationAction(val analyticsValue: String) {
    STOP("stop"),
    RECENTER("recenter"),
    ALERTS_ONLY("alerts_only"),
    MUTE("mute"),
    UNMUTE("unmute")
}
