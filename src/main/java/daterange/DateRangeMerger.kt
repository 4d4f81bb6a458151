package daterange

object DateRangeMerger {
    /**
     * Keeps the ranges in their order (newest start first), dropping a range that starts no
     * earlier than the one kept before it, as it would hold no entries of its own.
     */
    fun mergeSequentialDateRanges(dateRanges: List<DateRange>): List<DateRange> {
        val merged = mutableListOf<DateRange>()
        for (dateRange in dateRanges) {
            val last = merged.lastOrNull()
            if (last == null || dateRange.startTime().isBefore(last.startTime())) {
                merged.add(dateRange)
            }
        }
        return merged
    }
}
