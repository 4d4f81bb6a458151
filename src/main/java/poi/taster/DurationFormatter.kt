package poi.taster

import util.formatDuration
import util.toPersianDigits

/**
 * Formats the seconds with formatDuration, then converts the digits to Persian ones for display.
 */
fun formatLocalizedDuration(lengthSeconds: Int): String =
    formatDuration(lengthSeconds).toPersianDigits()
