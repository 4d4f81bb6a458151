package config

object HistoryConfig {
    /** How many months back the history list reaches. */
    const val MAX_MONTH = 24
}
