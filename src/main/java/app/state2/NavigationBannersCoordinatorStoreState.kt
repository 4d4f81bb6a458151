/*
 * Holds which banner action is shown and the current speed.
 */
package app.state2

data class NavigationBannersCoordinatorStoreState(
    val currentlyDisplayedBannerAction: String? = null,
    val currentSpeed: Int? = null
) {

    /**
     * Resets only the banner action and keeps currentSpeed as it is.
     */
    fun clear(): NavigationBannersCoordinatorStoreState {
        return copy(
            currentlyDisplayedBannerAction = null
        )
    }
}
