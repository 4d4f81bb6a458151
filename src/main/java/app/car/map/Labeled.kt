/*
 * Item that can report whether it is active and give an optional label for day or night.
 */
package app.car.map

internal interface Labeled {
    fun isActive(): Boolean
    fun getLabel(isNightMode: Boolean): String?
}
