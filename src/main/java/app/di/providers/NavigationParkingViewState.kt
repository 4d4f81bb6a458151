package app.di.providers

/**
 * Defaults give a hidden view with zero parkings before any update.
 */
data class NavigationParkingViewState(val isVisible: Boolean = false, val parkingCount: Int = 0)
