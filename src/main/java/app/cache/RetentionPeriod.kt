package app.cache

/**
 * Retention period options to choose from.
 */
enum class RetentionPeriod {
    /**
     * Declared shortest to longest; reordering changes each constant's ordinal.
     */
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER
}
