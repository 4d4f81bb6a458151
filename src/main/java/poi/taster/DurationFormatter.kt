/*
 * Formats a length in seconds via formatDuration, then applies toPersianDigits.
 */
package poi.taster

import app.ui.util2.formatDuration
import app.ui.util2.toPersianDigits

fun formatLocalizedDuration(lengthSeconds: Int): String =
    formatDuration(lengthSeconds).toPersianDigits()
