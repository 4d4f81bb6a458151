/*
 * Holds the state of live-location sharing and gives two ways to return to a stopped state with no
 * last location or link.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

data class LiveLocationStoreState(
    val isServiceRunning: Boolean = false,
    val mostRecentLocation: LiveLocationUpdateLinkRequestEntity? = null,
    val liveLocationLinkEntity: LiveLocationLinkEntity? = null,
    val exception: BaladException? = null
) {
    /**
     * Unlike reset, this keeps exception, so an error stays visible after the location is cleared.
     */
    fun clearLocation(): LiveLocationStoreState {
        return copy(
            isServiceRunning = false,
            mostRecentLocation = null,
            liveLocationLinkEntity = null
        )
    }

    /**
     * Also drops the exception.
     */
    fun reset(): LiveLocationStoreState {
        return copy(
            isServiceRunning = false,
            mostRecentLocation = null,
            liveLocationLinkEntity = null,
            exception = null
        )
    }
}
