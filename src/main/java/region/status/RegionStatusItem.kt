/*
 * Holds a region status's text, color and optional icon; hasIcon is false for a null, empty or
 * whitespace-only icon.
 */
package region.status

data class RegionStatusItem(val text: String, val color: String, val icon: String?) {
    fun hasIcon() = !icon.isNullOrBlank()
}
