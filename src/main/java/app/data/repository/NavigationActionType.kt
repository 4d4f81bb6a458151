package app.data.repository

/** Navigation action types reported to analytics */
enum class NavigationActionType(val analyticsValue: String) {
  /**
   * Each analyticsValue is the string analytics receives, so renaming a constant leaves reported
   * values unchanged.
   */
  STOP("stop"),

  RECENTER("recenter"),

  ALERTS_ONLY("alerts_only"),

  MUTE("mute"),

  UNMUTE("unmute")
}
