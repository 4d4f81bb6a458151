/*
 * Turns epoch-millisecond timestamps into text: dates through DateFormatter, and times as
 * hour:minute in the default time zone.
 */
package app.reports

import java.text.DecimalFormat
import java.text.Format
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    fun formatDate(time: Long): String {
        val date = Date(time)
        val dateFormatter = DateFormatter(date)
        return dateFormatter.format()
    }

    fun formatTime(time: Long): String {
        val c: Calendar = Calendar.getInstance()
        c.setTimeInMillis(time)
        val decimalFormat: Format = DecimalFormat("00")
        // Only the minute is zero-padded, so 09:05 in the morning prints as "9:05".
        return c[Calendar.HOUR_OF_DAY].toString() + ":" + decimalFormat.format(
            c[Calendar.MINUTE]
        )
    }
}
