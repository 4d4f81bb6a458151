package app.actions

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.store.LocationWarningType

/**
 * Hands the alert row actions and the outcome of the location-settings check to the stores.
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
}
