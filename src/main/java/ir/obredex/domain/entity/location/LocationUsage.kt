/*
 * Tags a location's purpose, and each constant keeps its lowercase string in apiValue.
 */
package ir.obredex.domain.entity.location

enum class LocationUsage(val apiValue: String) {
    MAP("map"),
    NAVIGATION("navigation"),
}
