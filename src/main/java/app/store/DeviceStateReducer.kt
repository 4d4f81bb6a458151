/*
 * Keeps connectivity, GPS and location-settings state together with a set of active location
 * warnings. Each handled action stores its payload and adds the matching warning to alertSet when
 * the condition fails, or removes it when the condition holds. It then sends a code. The getters
 * read from the same state, so each warning and its cause change in one copy.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.ConnectivityStoreState
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

class DeviceStateReducer(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 2150), DeviceStateProvider {
    private var state = ConnectivityStoreState()

    override fun getGpsState(): GpsStateEntity? = state.gpsStateEntity

    override fun getConnectivityState(): ConnectivityStateEntity? = state.currentConnectivityState

    override fun getEnabledProviders(): Set<LocationWarningType>? = state.alertSet

    /**
     * Dereferenced without a safe call, so the state field has a non-null type; the nullable
     * return of getConnectivityState only widens it.
     */
    override fun isInternetConnected(): Boolean = state.currentConnectivityState.isConnected

    override fun isGpsEnabled(): Boolean = state.gpsStateEntity.isGpsEnabled

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_CONNECTIVITY_STATE_CHANGED" -> {
                val entity = baladActions.payload as ConnectivityStateEntity
                // Set minus and plus return new sets. Adding a present element or removing an
                // absent one leaves the contents as they were, so two disconnect events in a row
                // still hold one ID_INTERNET_NOT_CONNECTED.
                val alerts = if (entity.isConnected) {
                    state.alertSet - LocationWarningType.ID_INTERNET_NOT_CONNECTED
                } else {
                    state.alertSet + LocationWarningType.ID_INTERNET_NOT_CONNECTED
                }
                state = state.copy(currentConnectivityState = entity, alertSet = alerts)
                sendWithCode(1)
            }

            "ACTION_LOCATION_PERMISSION_GRANTED" -> {
                // Granting only removes the permission warning; no branch of run adds it back.
                state = state.copy(
                    isLocationPermissionGranted = true,
                    alertSet = state.alertSet - LocationWarningType.ID_LOCATION_PERMISSION
                )
                sendWithCode(2)
            }

            "ACTION_GPS_STATE_CHANGED" -> {
                val entity = baladActions.payload as GpsStateEntity
                // The warning follows isLocationEnabled, while isGpsEnabled reads a different
                // field of the same entity.
                val alerts = if (entity.isLocationEnabled) {
                    state.alertSet - LocationWarningType.ID_LOCATION_NOT_ENABLED
                } else {
                    state.alertSet + LocationWarningType.ID_LOCATION_NOT_ENABLED
                }
                state = state.copy(gpsStateEntity = entity, alertSet = alerts)
                sendWithCode(4)
            }

            "ACTION_LOCATION_SETTINGS_CHANGED" -> {
                // A true payload drops ID_LOW_LOCATION_ACCURACY, and false adds it.
                val enabled = baladActions.payload as Boolean
                val alerts = if (enabled) {
                    state.alertSet - LocationWarningType.ID_LOW_LOCATION_ACCURACY
                } else {
                    state.alertSet + LocationWarningType.ID_LOW_LOCATION_ACCURACY
                }
                state = state.copy(highAccuracySettingsEnabled = enabled, alertSet = alerts)
                sendWithCode(5)
            }
        }
    }
}
