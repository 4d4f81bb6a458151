/*
 * Enumerates the location-related warning conditions the app distinguishes between.
 */
package app.store

enum class LocationWarningType {
    ID_GNSS_SPOOFING_DETECTED,
    ID_INTERNET_NOT_CONNECTED,
    ID_INTERNET_IS_WEAK,
    ID_LOCATION_PERMISSION,
    ID_LOCATION_APPROXIMATE,
    ID_LOCATION_NOT_ENABLED,
    ID_VPN_IS_CONNECTED,
    ID_LOW_LOCATION_ACCURACY
}
