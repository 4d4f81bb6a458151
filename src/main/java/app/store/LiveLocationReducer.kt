/*
 * Tracks the live-location link, whether its service runs, the last sent location and the last
 * error, updating state from dispatched actions and sending a code for each change except new
 * locations. A successful link result clears any stored error. A failure keeps the earlier link
 * and only sets the error, so readers may find both a link and an exception in the state.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.LiveLocationStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

/**
 * Holds the shared live-location link and its service. Codes: 1 link created (start the service),
 * 2 no active link, 3 active link, 4 fetching the link failed, 5 creating or cancelling failed,
 * 6 loading.
 */
class LiveLocationReducer(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8700), StateProvider2 {

    private var state = LiveLocationStoreState()

    override fun getState(): LiveLocationStoreState? = state

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_LIVE_LOCATION_LOADING" -> sendWithCode(6)
            "ACTION_LIVE_LOCATION_LINK_CREATED" -> {
                state = state.copy(liveLocationLinkEntity = action.payload as LiveLocationLinkEntity, exception = null)
                sendWithCode(1)
            }
            "ACTION_LIVE_LOCATION_SERVICE_STARTED" -> {
                state = state.copy(isServiceRunning = true)
                sendWithCode(3)
            }
            "ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION" -> {
                // No code is sent here, so a new location reaches readers only through getState on
                // their next read.
                state = state.copy(mostRecentLocation = action.payload as LiveLocationUpdateLinkRequestEntity)
            }
            "ACTION_LIVE_LOCATION_GET_LINK_SUCCESS" -> {
                state = state.copy(liveLocationLinkEntity = action.payload as LiveLocationLinkEntity, exception = null)
                sendWithCode(3)
            }
            "ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE" -> {
                state = state.reset()
                sendWithCode(2)
            }
            "ACTION_LIVE_LOCATION_GET_LINK_ERROR" -> {
                state = state.copy(exception = toBaladException(action.payload as Throwable))
                sendWithCode(4)
            }
            "ACTION_LIVE_LOCATION_LINK_CREATION_FAILED", "ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED" -> {
                state = state.copy(exception = toBaladException(action.payload as Throwable))
                sendWithCode(5)
            }
        }
    }

    /**
     * An error that already has the app's exception type is kept as it is; any other error is
     * wrapped, keeping its message and the original as the cause.
     */
    private fun toBaladException(error: Throwable): BaladException =
        error as? BaladException ?: BaladException(error.message, error)
}
