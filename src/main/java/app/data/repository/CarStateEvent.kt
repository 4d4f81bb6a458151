/*
 * Each constant carries a lowercase snake_case analytics string that matches its own name.
 */
package app.data.repository

/** Car state events reported to analytics */
enum class CarStateEvent(val analyticsValue: String) {
  CAR_READY_AT_START("car_ready_at_start"),

  CAR_BECAME_READY("car_became_ready"),

  CAR_NOT_READY("car_not_ready"),

  PHYSICAL_DISCONNECT("physical_disconnect"),

  SESSION_STOPPED("session_stopped"),

  SURFACE_LOST("surface_lost")
}
