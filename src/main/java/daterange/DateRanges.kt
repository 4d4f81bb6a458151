/*
 * Gives concrete DateRange types, each starting a fixed calendar step before midnight of now's
 * day, in now's zone, and each with its own section title. In the order today, yesterday, week,
 * month, three months, six months and year, their starts grow steadily older, so a list in that
 * order is already newest first.
 */
package daterange

import ir.obredex.R
import java.time.ZonedDateTime

/**
 * atStartOfDay uses the given time's zone. On a day whose midnight is skipped by a DST change, it
 * returns the first valid time of that day.
 */
private fun startOfDay(dateTime: ZonedDateTime): ZonedDateTime =
    dateTime.toLocalDate().atStartOfDay(dateTime.zone)

class TodayDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_today
    override fun startTime(): ZonedDateTime = startOfDay(now)
}

class YesterdayDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_yesterday
    override fun startTime(): ZonedDateTime = startOfDay(now).minusDays(1)
}

class WeekDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_week
    override fun startTime(): ZonedDateTime = startOfDay(now).minusWeeks(1)
}

class MonthDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_month
    override fun startTime(): ZonedDateTime = startOfDay(now).minusMonths(1)
}

class ThreeMonthsDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_three_months
    override fun startTime(): ZonedDateTime = startOfDay(now).minusMonths(3)
}

class SixMonthsDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_six_months
    override fun startTime(): ZonedDateTime = startOfDay(now).minusMonths(6)
}

class YearDateRange(private val now: ZonedDateTime) : DateRange() {
    override val titleRes = R.string.history_year
    override fun startTime(): ZonedDateTime = startOfDay(now).minusYears(1)
}

/** Everything older than a year, back to maxMonth months before now. */
class OlderDateRange(private val now: ZonedDateTime, private val maxMonth: Int) : DateRange() {
    override val titleRes = R.string.older_history
    /**
     * With maxMonth 12 this start equals YearDateRange's start, so when listed after it the merger
     * would drop this range. It is kept there only when maxMonth is above 12.
     */
    override fun startTime(): ZonedDateTime = startOfDay(now).minusMonths(maxMonth.toLong())
}
