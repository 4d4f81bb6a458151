/*
 * Holds one flag, picInPicMode, which is false by default.
 */
package app.state2

data class NavigationPicInPicStoreState(
    val picInPicMode: Boolean = false
)
