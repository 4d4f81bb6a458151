/*
 * Builds the tab-bar rows from filter entities. A leading All row counts the selected choices
 * across every filter, and it is followed by the filters allowed on the tab, mapped by type.
 */
package app.filter

import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType

fun List<FilterEntity>.toFilterItems(filtersTitle: String): List<FilterItem> {
    // This sums the selected choices over all filters. For example, two filters with 2 and 1
    // selected give 3, which produces the label "title (3)" with the row enabled, while 0 leaves
    // the plain title and the row disabled.
    val selectedFilterCount = this.map { it.choices.count { choice -> choice.isSelected } }
        .reduceOrNull { acc, i -> acc + i } ?: 0
    val allFilterItems = listOf(
        FilterItem.All(
            textFilter = if (selectedFilterCount > 0) "$filtersTitle ($selectedFilterCount)" else filtersTitle,
            isEnableFilter = selectedFilterCount > 0
        )
    )
    // A filter appears if it is always shown on the tab, or if it is shown only when enabled and
    // isEnable() is currently true.
    return allFilterItems + this
        .filter { it.isVisibleOnTab || (it.visibleOnTabInEnable && it.isEnable()) }
        .mapNotNull { filter ->
            when (filter.type) {
                FilterType.MULTI_CHOICE, FilterType.SINGLE_CHOICE -> FilterItem.Iconic(
                    filterId = filter.id,
                    textFilter = if (filter.isEnable()) filter.stringOfSelectedChoice else filter.tabTitle,
                    isEnableFilter = filter.isEnable()
                )
                // Featured multi-choice filters never get a tab row.
                FilterType.FEATURED_MULTI_CHOICE -> null
                // first() throws if a toggle filter has no choices.
                FilterType.TOGGLE -> FilterItem.Simple(
                    filterId = filter.id,
                    textFilter = filter.choices.first().tabTitle,
                    isEnableFilter = filter.isEnable()
                )
            }
        }
}
