package app.reports

import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

/**
 *
 * Accepts a [coroutineScope] and returns a function that invokes [destinationFunction] after the specified [delayMillis].
 * Each subsequent call cancels the previous call's job and starts a new
 * [delayMillis]-length delay.
 */
fun <T> debounce(
    delayMillis: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: suspend (T) -> Unit
): (T) -> Unit {
    // Captured by the returned lambda and shared by all its calls, so only a call followed by a
    // quiet gap of delayMillis reaches destinationFunction.
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob =
            launchDebounced(debounceJob, coroutineScope, delayMillis, destinationFunction, param)
    }
}

private fun <T> launchDebounced(
    previousLauchedJob: Job?,
    coroutineScope: CoroutineScope,
    delayMillis: Long,
    destinationFunction: suspend (T) -> Unit,
    param: T
): Job? {
    // Cancelling before launching means at most one pending job per debouncer. A job already
    // inside destinationFunction is cancelled at its next suspension point.
    previousLauchedJob?.cancel()
    return coroutineScope.launch {
        delay(delayMillis)
        destinationFunction(param)
    }
}

/**
 * The first tick is immediate, or comes after initialDelay. Later ticks follow every period. Both
 * values are in timeUnit, so period 2 with SECONDS waits 2000 ms.
 */
fun intervalFlow(period: Long, initialDelay: Long? = null, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = flow<Unit> {
  if (initialDelay == null) {
    emit(Unit)
  } else {
    delay(timeUnit.toMillis(initialDelay))
    emit(Unit)
  }
  while (currentCoroutineContext().isActive) {
    delay(timeUnit.toMillis(period))
    emit(Unit)
  }
}


// Once the first value arrives, re-emits the latest value of this flow every [period] milliseconds.
fun <T> Flow<T>.latestPeriodically(period: Long): Flow<T> {
  return channelFlow {
    var latest: T? = null

    launch {
      this@latestPeriodically.collect {
        // Only the first value starts the ticker. Later values just replace latest.
        val shouldStart = latest == null
        latest = it

        if (shouldStart) {
          launch {
            // Each tick sends whatever latest holds at that moment. Because intervalFlow ticks
            // immediately, the first value goes out at once.
            intervalFlow(period).collect {
              send(latest!!)
            }
          }
        }
      }
    }
  }
}

fun <T> ProducerScope<T>.emitWithBuffer(value: T, buffer: ArrayDeque<T>, lock: Any, bufferSize: Int, onEachDropped: (T) -> Unit, onError: ((Throwable) -> Unit)?) {
  // cache all eviscted items form buffer and stop sending item to channel
  // all this run should be atomic
  val evictedItem = mutableListOf<T>()
  // The append, the drain and the trim all run under one lock, so concurrent callers keep buffer
  // order.
  synchronized(lock) {
    buffer.addLast(value)
    val iterator = buffer.iterator()
    // Sends oldest-first and stops at the first refused item, so unsent items stay queued in
    // order.
    while (iterator.hasNext()){
      val itemToSend = iterator.next()
      val result = trySend(itemToSend)
      if (result.isSuccess){
        iterator.remove()
      } else {
        // Cancellation is not passed to onError.
        result.exceptionOrNull()?.also {
          if ((it !is CancellationException) &&
              (onError != null))
            onError(it)
        }
        break
      }
    }
    // Drops the oldest items. For example, with bufferSize 2, a full channel and buffer [a,b],
    // adding c evicts a.
    while (buffer.size > bufferSize)
      evictedItem.add(buffer.removeFirst())

  }
  // Called outside the lock, so the callbacks never run while the lock is held.
  evictedItem.forEach {
    onEachDropped(it)
  }


}
