package app.data.repository

/** Active device type for analytics classification */
enum class DeviceType(val analyticsValue: String) {
  /**
   * As in the other analytics enums, each value is the constant name in lowercase.
   */
  PHONE("phone"),

  CAR("car")
}
