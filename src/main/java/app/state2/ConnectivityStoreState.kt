/*
 * Holds connectivity, permission, GPS and accuracy status, with the active location warnings, as
 * one immutable value.
 */
package app.state2

import app.store.LocationWarningType
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Starts disconnected, without permission and with GPS off, but with both accuracy flags true; as
 * a Set, alertSet holds each warning once.
 */
data class ConnectivityStoreState(
    val alertSet: Set<LocationWarningType> = setOf(),
    val currentConnectivityState: ConnectivityStateEntity =
        ConnectivityStateEntity.getDisconnectedState(),
    val isLocationPermissionGranted: Boolean = false,
    val gpsStateEntity: GpsStateEntity = GpsStateEntity.getNotEnabledState(),
    val highAccuracySettingsEnabled: Boolean = true,
    val locationHasHighAccuracy: Boolean = true
)
