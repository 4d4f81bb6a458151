package gnss

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.GnssStatusEntity

class LocationActionCreator(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    /**
     * Sends the satellites used in the last fix; an empty list is sent as well.
     */
    fun updateSatellites(satellites: List<GnssStatusEntity>) {
        dispatch(BaladAction("ACTION_GNSS_STATUS_UPDATED", satellites))
    }
}
