/*
 * Formats integers with the default locale's grouping separator, e.g. 1234567 as 1,234,567 in an
 * English locale.
 */
package app.geo

import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormatter {

    private val formatter: DecimalFormat =
            (NumberFormat.getInstance() as DecimalFormat)
                    .apply { applyPattern("###,###,###") }

    fun format2(n: Int): String = formatter.format(n)
}
