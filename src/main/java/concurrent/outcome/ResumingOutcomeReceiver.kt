package concurrent.outcome

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An [android.os.OutcomeReceiver] that resumes a [kotlin.coroutines.Continuation]
 * when [onResult] or [onError] is called.
 *
 * This extends [AtomicBoolean] so that if multiple results are received,
 * only the first one is used.
 */
internal class ResumingOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    /**
     * A continuation may be resumed only once, so any outcome after the first is dropped.
     */
    override fun onError(error: E) {
        if (compareAndSet(false, true)) continuation.resumeWithException(error)
    }

    /**
     * Shares the flag with onError, so a result after an error is dropped too.
     */
    override fun onResult(result: R) {
        if (compareAndSet(false, true)) continuation.resume(result)
    }

    override fun toString(): String =
        "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
