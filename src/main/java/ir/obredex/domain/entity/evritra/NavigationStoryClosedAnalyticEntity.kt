/*
 * Mutable record of screen size, story and close-button sizes and on-screen positions, the touch
 * point and the display density, gathered for analytics about closing a story.
 */
package ir.obredex.domain.entity.evritra

data class NavigationStoryClosedAnalyticEntity(
    var screenWidth: Int,
    var screenHeight: Int,
    var storyWidth: Int,
    var storyHeight: Int,
    var storyLocationOnScreenX: Int,
    var storyLocationOnScreenY: Int,
    var closeButtonWidth: Int,
    var closeButtonHeight: Int,
    var closeButtonLocationOnScreenX: Int,
    var closeButtonLocationOnScreenY: Int,
    var touchOnScreenX: Float,
    var touchOnScreenY: Float,
    var screenDensity: Float,
    var screenDensityDpi: Int,
)
