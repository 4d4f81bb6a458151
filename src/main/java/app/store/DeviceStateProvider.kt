package app.store

import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Read-only view of GPS, connectivity and location-provider state.
 */
interface DeviceStateProvider {
    fun getGpsState(): GpsStateEntity?

    fun getConnectivityState(): ConnectivityStateEntity?

    fun getEnabledProviders(): Set<LocationWarningType>?

    fun isInternetConnected(): Boolean

    fun isGpsEnabled(): Boolean

    // The provider state lists a missing location permission among its warnings.
    fun hasLocationPermission(): Boolean =
        getEnabledProviders()?.contains(LocationWarningType.ID_LOCATION_PERMISSION) != true
}
