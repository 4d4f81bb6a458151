/*
 * Lists car connection and session events, each paired with the string sent as its analytics
 * value.
 */
package analytics

enum class CarEvent(val analyticsValue: String) {
    CAR_READY_AT_START("car_ready_at_start"),
    CAR_BECAME_READY("car_became_ready"),
    CAR_NOT_READY("car_not_ready"),
    PHYSICAL_DISCONNECT("physical_disconnect"),
    SESSION_STOPPED("session_stopped"),
    SURFACE_LOST("surface_lost")
}
