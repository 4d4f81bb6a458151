/*
 * Outcome of a location permission check or request result.
 */
package app.alerts

enum class LocationPermissionState {
    PRECISE,
    APPROXIMATE,
    NOT_GRANTED,
    NONE
}
