/*
 * Holds whether the parking view shows and its parking count.
 */
package app.di.providers

data class NavigationParkingViewState(private val visible: Boolean = false, val parkingCount: Int = 0) {
    fun isVisible(): Boolean = visible
}
