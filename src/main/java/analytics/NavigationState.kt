/*
 * Names the two navigation states, idle and active navigation, with their analytics strings.
 */
package analytics

enum class NavigationState(val analyticsValue: String) {
    IDLE("idle"),
    ACTIVE_NAVIGATION("active_navigation")
}
