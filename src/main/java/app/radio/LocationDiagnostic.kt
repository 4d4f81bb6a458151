package app.radio

/**
 * One diagnostic of the location pipeline: where it came from, its outcome, its string tags, its
 * measurements (durations in milliseconds or counts, as LocationDiagnosticRules tells) and the
 * sender's delay in milliseconds, when known.
 */
data class LocationDiagnostic(
    val source: String,
    val outcome: String,
    val tags: Map<String, String> = emptyMap(),
    val durations: Map<String, Double> = emptyMap(),
    val delayMs: Double? = null,
)

/** Receives the location pipeline's diagnostics. */
fun interface LocationDiagnosticSink {
    fun onDiagnostic(diagnostic: LocationDiagnostic)
}

/**
 * Which outcomes are failures (the pipeline's exception, failure and timeout codes) and which
 * measurement keys hold durations.
 */
object LocationDiagnosticRules {
    private val failures = setOf("t096", "t097", "t289")

    @JvmStatic
    fun isFailure(outcome: String): Boolean = outcome in failures

    @JvmStatic
    fun isErrorOutcome(status: String): Boolean = isFailure(status)

    @JvmStatic
    fun isDurationKey(key: String): Boolean = key.endsWith("Ms") || key.endsWith("Millis")
}
