/*
 * Declares eight read-only values, four numbers, three strings and one flag, for implementers to
 * supply.
 */
package app.navigation.config

interface NavigationTextConfig {
    val geometry: Float
    val viewType: Boolean
    val marginDp: Float
    val paddingDp: Float
    val hint: String
    val primaryLabel: String
    val secondaryLabel: String
    val id: Int
}
