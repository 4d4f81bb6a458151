package app.format

/**
 * Texts made of the parts TimeFormatter splits a time into.
 */
object FormattedTime {
    object Duration {
        /** The parts of a duration, joined as TimeFormatter.formatDuration joins them. */
        fun format(parts: List<TimeFormatter.FormattedTime>, joinString: String): String =
            with(TimeFormatter.FormattedTime) { parts.joinTimes(joinString) }
    }
}
