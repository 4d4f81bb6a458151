/*
 * Pairs one date range with the navigation history entities grouped under it.
 */
package app.navigation.history2

import ir.obredex.domain.entity.NavigationHistoryEntity
import daterange.DateRange

class HistoryDateGroup(
    val dateRange: DateRange,
    val entities: List<NavigationHistoryEntity>
)
