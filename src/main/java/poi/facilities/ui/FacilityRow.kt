/*
 * A facility list row: either a group header title or one facility with an optional value and
 * description.
 */
package poi.facilities.ui

sealed class FacilityRow {
    data class Group(val title: String) : FacilityRow()

    data class Facility(
        val title: String,
        val icon: String,
        val value: String?,
        val description: String?
    ) : FacilityRow()
}
