package app.eventlog2

/**
 * @property cacheSize number of cache space for each instance table
 * @property minSize minimum number of events to enqueue
 * @property minTime minimum time to enqueue, put 0 if no minimum needed (case of single log, etc)
 */
data class EventLoggerConfigs(
    val url: String,
    val deviceId: String,
    val eventsDbName: String,
    val useInMemoryDb: Boolean,
    val cacheSize: Long,
    val minSize: Int,
    val batchSize: Int,
    val scheduleInterval: Long,
    val minTime: Long,
    val maxTime: Long,
    val sendRequiresUnmeteredNetwork: Boolean,
    val sendRequiresDeviceIdle: Boolean,
    val sendRequiresBatteryNotLow: Boolean,
) {
    init {
        // 900000 ms is 15 minutes, the shortest interval WorkManager allows for periodic work.
        require(scheduleInterval >= 900_000L) { "timeInterval must be >= 900000 millis" }
        // The registry is process-wide and names are never removed. Constructing a second config
        // with the same name, including through copy(), throws.
        require(isDbNameAvailable(eventsDbName)) {
            "Event DB name conflict exists.\n" +
            "Each EventLoggerConfigs must contain a unique eventsDbName because EventLogger is not\n" +
            "designed such that multiple instances work on the same Event DB."
        }
        registeredDbNames.add(eventsDbName)
    }

    companion object {
        private val registeredDbNames = HashSet<String>();
        private fun isDbNameAvailable(name: String) = !registeredDbNames.contains(name)
    }
}
