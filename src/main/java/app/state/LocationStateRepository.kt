/*
 * Turns location permission and provider readings into actions dispatched to the stores.
 */
package app.state

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Hands the location permission and provider states that GpsStateReceiver reads to the stores.
 */
class LocationStateRepository(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun updatePermissionState(granted: Boolean) {
        // A denied permission dispatches nothing, so the stores hear only about grants.
        if (granted) {
            dispatch(BaladAction("ACTION_LOCATION_PERMISSION_GRANTED", null))
        }
    }

    fun updateProviderState(gpsEnabled: Boolean, networkEnabled: Boolean) {
        // Both provider flags travel in one GpsStateEntity, so each change sends the full pair.
        dispatch(BaladAction("ACTION_GPS_STATE_CHANGED", GpsStateEntity(gpsEnabled, networkEnabled)))
    }
}
