package app.radio

object DurationUtil {
    /**
     * Millis as "<n>ms"; a missing duration gives "none".
     */
    fun format(millis: Long?): String = millis?.let { "${it}ms" } ?: "none"
}
