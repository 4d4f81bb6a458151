/*
 * Holds one immutable snapshot of connectivity, location permission and GPS conditions; the
 * defaults are disconnected, permission not granted and GPS not enabled, while both accuracy flags
 * start true.
 */
package app.state

import app.store.StoreAlert
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

data class ConnectivityStoreState(
    val alertSet: Set<StoreAlert> = emptySet(),
    val currentConnectivityState: ConnectivityStateEntity = ConnectivityStateEntity.getDisconnectedState(),
    val isLocationPermissionGranted: Boolean = false,
    val gpsStateEntity: GpsStateEntity = GpsStateEntity.getNotEnabledState(),
    val highAccuracySettingsEnabled: Boolean = true,
    val locationHasHighAccuracy: Boolean = true,
)
