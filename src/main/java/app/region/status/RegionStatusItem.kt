/*
 * Display model for a region status, where hasIcon treats a blank icon as absent.
 */
package app.region.status

data class RegionStatusItem(
        val text: String,
        val color: String,
        val icon: String?,
) {

    fun hasIcon(): Boolean = !icon.isNullOrBlank()
}
