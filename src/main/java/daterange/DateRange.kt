package daterange

import java.time.ZonedDateTime

/**
 * A span of time that history entries are grouped under, from its start up to the start of the
 * next newer range.
 */
abstract class DateRange {
    abstract fun startTime(): ZonedDateTime

    /** The string resource of the range's section title. */
    abstract val titleRes: Int
}
