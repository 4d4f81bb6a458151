/*
 * Adapts a coroutine Continuation into an OutcomeReceiver that resumes it.
 */
package concurrent.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

internal inline fun<R, E: Throwable> Continuation<R>.toOutcomeReceiver():OutcomeReceiver<R, E> = ResumingOutcomeReceiver(this)
