package ir.obredex.navigation.ui.instruction

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.format.DistanceFormatter
import app.auth.RouteStepHelper
import com.mapbox.api.directions.v5.models.BannerText

/**
 * The banner to show: the step's instruction, the progress it was reached at (the distance left to its maneuver)
 * and the formatter the navigation writes distances with.
 */
data class BannerInstructionData(
    val speechPlayer: DistanceFormatter?,
    val routeProgress: RouteProgress,
    val bannerInstructions: BannerInstructions,
) {
    val primaryBanner: BannerText?
        get() = bannerInstructions.primary()

    fun bannerText(): BannerText? = bannerInstructions.primary()

    fun retrieveSecondaryBannerText(): BannerText? = bannerInstructions.secondary()

    fun isArrived(): Boolean = RouteStepHelper().hasArrived(routeProgress)
}
