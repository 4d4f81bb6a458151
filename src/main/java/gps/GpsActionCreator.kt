package gps

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Hands the user's location choices and the providers' state to the stores.
 */
class GpsActionCreator(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun setGpsEnabled(enabled: Boolean, userInitiated: Boolean) {
        dispatch(BaladAction("ACTION_GPS_USAGE_CHANGED", listOf(enabled, userInitiated)))
    }

    fun setTrackingEnabled(enabled: Boolean) {
        dispatch(BaladAction("ACTION_LOCATION_TRACKING_CHANGED", enabled))
    }

    fun setProvidersEnabled(gpsEnabled: Boolean, networkEnabled: Boolean) {
        dispatch(BaladAction("ACTION_GPS_STATE_CHANGED", GpsStateEntity(gpsEnabled, networkEnabled)))
    }
}
