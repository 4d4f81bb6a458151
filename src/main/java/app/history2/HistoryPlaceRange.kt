/*
 * Holds a DateRange together with a list of HistoryPlaceEntity values.
 */
package app.history2

import daterange.DateRange
import ir.obredex.domain.entity.history.HistoryPlaceEntity

class HistoryPlaceRange(val dateRange: DateRange, val entities: List<HistoryPlaceEntity>)
