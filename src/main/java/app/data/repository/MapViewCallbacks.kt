/*
 * Callback contract for a map view: camera moves, route and destination session ids, event logging
 * and clearing.
 */
package app.data.repository

import android.os.Bundle

import ir.obredex.domain.entity.LatLngEntity

interface MapViewCallbacks {
    fun moveCameraTo(latLng: LatLngEntity?)
    fun setRouteId(value: String?)
    fun setDestinationSessionId(value: String?)
    fun logEvent(bundle: Bundle)
    fun clear()
}
