/*
 * Pairs one date range with the navigation history entities grouped under it.
 */
package navigationhistory

import app.date.DateRange
import ir.obredex.domain.entity.NavigationHistoryEntity

class HistoryDateRangeGroup(
    val dateRange: DateRange,
    val entities: List<NavigationHistoryEntity>,
)
