package app.reports

import java.text.DateFormat
import java.util.Date

/**
 * Formats one date for display in the default locale's medium date style.
 */
class DateFormatter(private val date: Date) {
    fun format(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
