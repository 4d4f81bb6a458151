package app.navigation.config

import app.data.repository.NavigationConfigSource

/**
 * Null config or null fields give fixed fallbacks for the numeric getters (false, 2, 500, 200,
 * 40); the labels have no fallback (the interface reads them as non-null).
 */
class RerouteOnDemandSettings(navigationConfig: NavigationConfigSource) : NavigationTextConfig {

    private val rerouteOnDemand = navigationConfig.rerouteOnDemand

    override val viewType: Boolean get() = rerouteOnDemand?.enable ?: false

    override val id: Int get() = rerouteOnDemand?.minimumRerouteCount ?: 2

    override val primaryLabel: String get() = rerouteOnDemand?.resumeRerouteMsg!!

    override val secondaryLabel: String get() = rerouteOnDemand?.endNavigationMsg!!

    override val hint: String get() = rerouteOnDemand?.titleMsg!!

    override val geometry: Float get() = rerouteOnDemand?.routeDistanceRemaining ?: 500F

    override val marginDp: Float get() = rerouteOnDemand?.locationDistance ?: 200F

    override val paddingDp: Float get() = rerouteOnDemand?.locationAccuracy ?: 40F

}
