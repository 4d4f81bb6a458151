package app.navigation.config

import app.data.repository.NavigationConfigSource

/**
 * Null config or null fields give fixed fallbacks for the numeric getters (false, 2, 500, 200,
 * 40); the labels stay null.
 */
class RerouteOnDemandSettings(navigationConfig: NavigationConfigSource) : NavigationTextConfig {

    private val rerouteOnDemand = navigationConfig.rerouteOnDemand

    override fun getViewType() = rerouteOnDemand?.enable ?: false

    override fun getId() = rerouteOnDemand?.minimumRerouteCount ?: 2

    override fun getPrimaryLabel() = rerouteOnDemand?.resumeRerouteMsg

    override fun getSecondaryLabel() = rerouteOnDemand?.endNavigationMsg

    override fun getHint() = rerouteOnDemand?.titleMsg

    override fun getGeometry() = rerouteOnDemand?.routeDistanceRemaining ?: 500F

    override fun getMarginDp() = rerouteOnDemand?.locationDistance ?: 200F

    override fun getPaddingDp() = rerouteOnDemand?.locationAccuracy ?: 40F

}
