/*
 * Immutable state holding whether picture-in-picture mode is on, off by default.
 */
package app.state

data class NavigationPicInPicStoreState(
    val picInPicMode: Boolean = false,
)
