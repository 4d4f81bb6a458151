package app.coroutines

/**
 * Enum constants used as marker values. Only COROUTINE_SUSPENDED is exposed, through
 * CoroutineIntrinsics.
 */
internal enum class CoroutineSingletons {
    /** The value returned by [CoroutineIntrinsics.COROUTINE_SUSPENDED]. */
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
