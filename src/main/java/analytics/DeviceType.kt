/*
 * Names the two device types, phone and car, with their analytics strings.
 */
package analytics

enum class DeviceType(val analyticsValue: String) {
    PHONE("phone"),
    CAR("car")
}
