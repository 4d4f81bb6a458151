package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.ConnectivityStoreState
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

class BraneNorReducer(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 9170), DeviceStateProvider {
    private var state = ConnectivityStoreState()

    override fun getGpsState(): GpsStateEntity? = state.gpsStateEntity

    override fun getConnectivityState(): ConnectivityStateEntity? = state.currentConnectivityState

    override fun getEnabledProviders(): Set<LocationWarningType>? = state.alertSet

    override fun isInternetConnected(): Boolean = state.currentConnectivityState.isConnected

    override fun isGpsEnabled(): Boolean = state.gpsStateEntity.isGpsEnabled

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_CONNECTIVITY_STATE_CHANGED" -> {
                val entity = baladActions.payload as ConnectivityStateEntity
                val alerts = if (entity.isConnected) {
                    state.alertSet - LocationWarningType.ID_INTERNET_NOT_CONNECTED
                } else {
                    state.alertSet + LocationWarningType.ID_INTERNET_NOT_CONNECTED
                }
                state = state.copy(currentConnectivityState = entity, alertSet = alerts)
                sendWithCode(1)
            }

            "ACTION_LOCATION_PERMISSION_GRANTED" -> {
                state = state.copy(
                    isLocationPermissionGranted = true,
                    alertSet = state.alertSet - LocationWarningType.ID_LOCATION_PERMISSION
                )
                sendWithCode(2)
            }
        }
    }
}
