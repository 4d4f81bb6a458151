/*
 * Records whether the navigation service is running, false by default.
 */
package app.state2

data class NavigationServiceStoreState(
    val isServiceRunning: Boolean = false,
)
