/*
 * Immutable parking banner state holding the request state, optional parking stops and an
 * online-taxi flag.
 */
package app.state

import ir.obredex.domain.entity.stop.StopEntity

data class NavigationParkingStoreState(
    val isBannerVisible: Boolean = false,
    val requestState: RequestState = RequestState.NONE,
    val parkingEntities: List<StopEntity>? = null,
    val isOnlineTaxi: Boolean = false,
) {
    /**
     * NONE counts as settled along with SUCCEED and FAILED, so a request that never started reads
     * as settled.
     */
    fun isRequestSettled(): Boolean =
        requestState == RequestState.SUCCEED || requestState == RequestState.FAILED || requestState == RequestState.NONE
}
