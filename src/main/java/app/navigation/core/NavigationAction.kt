/*
 * Names the navigation actions a caller can ask for.
 */
package app.navigation.core

enum class NavigationAction {
    RESTART,

    NEW_TRIP,

    ADD_STOP,

    REMOVE_STOP,

    PARKING_DESTINATION
}
