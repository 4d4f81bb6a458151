/*
 * One filter option; selected is var so callers toggle it in place.
 */
package app.filter

data class FilterItemChoice(
    val id: String,
    val title: String,
    var selected: Boolean,
    val icon: String?
)
