package ir.obredex.domain.entity.navigation

/**
 * A dead-reckoned position estimate: its accuracy radius, the age of the fix it is anchored to,
 * and whether the estimate may move along the route.
 */
data class NavigationEstimate(
    val accuracyMeters: Float,
    val anchorAgeMillis: Long,
    val motionAllowed: Boolean,
)
