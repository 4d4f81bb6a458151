/*
 * Gives each entity not flagged isOnMoreFilter its own Ordinary section, then always appends one
 * More section holding the flagged rest.
 */
package app.filter

import ir.obredex.domain.entity.filter.FilterEntity

fun List<FilterEntity>.buildSections(moreTitle: String): List<FilterSection> =
    filter { !it.isOnMoreFilter }.map {
        FilterSection.Ordinary(
            filterEntity = it
        )
    } + listOf(
        FilterSection.More(
            moreTitle = moreTitle,
            filters = filter { it.isOnMoreFilter }
        )
    )
