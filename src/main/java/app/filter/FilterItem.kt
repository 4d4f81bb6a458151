/*
 * Rows of the filter tab bar. All carries an empty id, while Simple and Iconic carry a filter id.
 * The private constructor limits subtypes to these nested classes, so the adapter's type checks
 * cover every case.
 */
package app.filter

sealed class FilterItem private constructor(
    val id: String,
    val text: String,
    val isEnabled: Boolean
) {

    data class All(val textFilter: String, val isEnableFilter: Boolean) :
        FilterItem("", textFilter, isEnableFilter)

    data class Simple(
        private val filterId: String,
        private val textFilter: String,
        private val isEnableFilter: Boolean
    ) :
        FilterItem(filterId, textFilter, isEnableFilter)

    data class Iconic(
        private val filterId: String,
        private val textFilter: String,
        private val isEnableFilter: Boolean
    ) :
        FilterItem(filterId, textFilter, isEnableFilter)
}
