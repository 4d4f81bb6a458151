/*
 * Converts a domain LatLngEntity into a Mapbox LatLng for map calls.
 */
package maputils

import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.LatLngEntity

fun LatLngEntity.toLatLng(): LatLng = LatLng(latitude, longitude)
