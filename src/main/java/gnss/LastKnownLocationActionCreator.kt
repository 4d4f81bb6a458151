package gnss

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.LastKnownLocationStore
import ir.obredex.domain.entity.GpsStateEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.PersistedLastKnownLocationEntity

/**
 * Loads the persisted last-known location into the location store and persists new ones.
 */
class LastKnownLocationActionCreator(
    dispatcher: ActionDispatcher,
    private val lastKnownLocationStore: LastKnownLocationStore
) : BaseActionCreator(dispatcher) {

    /**
     * Nothing is sent while no location has been persisted.
     */
    fun loadLastKnown() {
        val persisted = lastKnownLocationStore.getLastKnownLocation() ?: return
        dispatch(BaladAction("ACTION_PERSISTED_LAST_KNOWN_LOADED", LocationEntity(persisted.toLocation(), false)))
    }

    /**
     * With enabled false no position is kept and the stores read location as off.
     */
    fun persistLocation(enabled: Boolean, latitude: Double, longitude: Double) {
        if (!enabled) {
            dispatch(BaladAction("ACTION_GPS_STATE_CHANGED", GpsStateEntity(false, false)))
            return
        }
        lastKnownLocationStore.saveLastKnownLocation(
            PersistedLastKnownLocationEntity(latitude, longitude, 0.0, System.currentTimeMillis(), null)
        )
    }
}
