package app.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

/**
 * Same as [runBlocking] but does not respect thread interruption as it retries if it gets interrupted.
 */
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    Thread.interrupted() // clears the interrupt flag

    return runBlocking {
        val dispatcher = coroutineContext[ContinuationInterceptor]!!

        val resultDeferred = CompletableDeferred<T>()

        // Starts block immediately on this event loop. GlobalScope keeps it from being cancelled
        // when an inner wait is interrupted.
        GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            resultDeferred.completeWith(runCatching { block() })
        }

        // Each interrupted wait starts a new nested loop on the same dispatcher until the deferred
        // holds a result.
        while (!resultDeferred.isCompleted) {
            try {
                return@runBlocking runBlocking(dispatcher) {
                    resultDeferred.await()
                }
            } catch (e: InterruptedException) {
                // retry if we get interrupted
            }
        }

        // Reached only once the deferred is complete, so getCompleted returns the value or
        // rethrows the failure from block.
        @Suppress("BlockingMethodInNonBlockingContext")
        return@runBlocking resultDeferred.getCompleted()
    }
}
