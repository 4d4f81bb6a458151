/*
 * Holds parking banner visibility, the request status, the fetched stops and an online-taxi flag.
 */
package app.state2

import ir.obredex.domain.entity.stop.StopEntity

data class NavigationParkingStoreState(
    val isBannerVisible: Boolean = false,
    val requestState: RequestStatus = RequestStatus.NONE,
    val parkingEntities: List<StopEntity>? = null,
    val isOnlineTaxi: Boolean = false
) {
    /**
     * True for SUCCEED, FAILED or NONE, so it is also true before any request starts; any other
     * status gives false.
     */
    val isRequestFinished get() = (requestState == RequestStatus.SUCCEED || requestState == RequestStatus.FAILED || requestState == RequestStatus.NONE)

}
