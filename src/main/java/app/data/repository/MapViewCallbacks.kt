package app.data.repository

import android.os.Bundle

import ir.obredex.domain.entity.LatLngEntity

interface MapViewCallbacks {
    fun moveCameraTo(latLng: LatLngEntity?)
    fun showMessage(message: String?)
    fun openUrl(url: String?)
    /**
     * The event is passed as a raw Bundle, so keys and values are up to the caller.
     */
    fun logEvent(bundle: Bundle)
    fun clearSelection()
}
