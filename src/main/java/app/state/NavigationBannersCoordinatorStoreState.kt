/*
 * Immutable banner state; reset returns a copy that clears only the displayed banner action and
 * keeps currentSpeed.
 */
package app.state

data class NavigationBannersCoordinatorStoreState(
    val currentlyDisplayedBannerAction: String? = null,
    val currentSpeed: Int? = null,
) {
    fun reset(): NavigationBannersCoordinatorStoreState {
        return copy(
            currentlyDisplayedBannerAction = null,
        )
    }
}
