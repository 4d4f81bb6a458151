/*
 * Enumerates five navigation actions, from restarting to choosing a parking destination.
 */
package app.module

enum class NavigationAction {
    RESTART,
    NEW_TRIP,
    ADD_STOP,
    REMOVE_STOP,
    PARKING_DESTINATION
}
