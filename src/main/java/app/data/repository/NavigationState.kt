package app.data.repository

/** Navigation state reported to analytics */
enum class NavigationState(val analyticsValue: String) {
  /** Navigation not active */
  IDLE("idle"),

  /** Active navigation session */
  ACTIVE_NAVIGATION("active_navigation")
}
