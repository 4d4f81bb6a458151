/*
 * Navigation event kinds. NOUN counts as neither demanding a reroute nor not demanding one.
 */
package offroute

enum class NavigationEvent {
    REROUTE_DEMANDED,
    END_NAVIGATION,
    FREE_TRACKING,
    NOUN;

    val isRerouteDemanded: Boolean
        get() = this == REROUTE_DEMANDED

    val isRerouteNotDemanded: Boolean
        get() = this == END_NAVIGATION || this == FREE_TRACKING
}
