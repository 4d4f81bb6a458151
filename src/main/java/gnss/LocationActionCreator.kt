package gnss

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import android.location.Location
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LocationEntity

class LocationActionCreator(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    /**
     * Sends the satellites used in the last fix; an empty list is sent as well.
     */
    fun updateSatellites(satellites: List<GnssStatusEntity>) {
        dispatch(BaladAction("ACTION_GNSS_STATUS_UPDATED", satellites))
    }

    fun onLocation(location: Location) {
        dispatch(BaladAction("ACTION_LOCATION_UPDATE", LocationEntity(location, false)))
    }

    /**
     * An old fix from the engine's last-known location, kept only as a fallback.
     */
    fun onStaleLocation(location: Location) {
        dispatch(BaladAction("ACTION_LOCATION_STALE_LAST_KNOWN", LocationEntity(location, false)))
    }
}
