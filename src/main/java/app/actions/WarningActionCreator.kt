package app.actions

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.store.LocationWarningType
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Hands the alert row actions, the user's location choices and the providers' state to the
 * stores.
 */
class WarningActionCreator(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun onWarningClicked(type: LocationWarningType) {
        dispatch(BaladAction("ACTION_LOCATION_WARNING_CLICKED", type))
    }

    /**
     * enabled is whether the device settings satisfy a high-accuracy location request.
     */
    fun onLocationSettingChanged(enabled: Boolean) {
        dispatch(BaladAction("ACTION_LOCATION_SETTINGS_CHANGED", enabled))
    }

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
