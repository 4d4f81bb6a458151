package app.scope

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates and returns a closeable scope using the immediate Main dispatcher if available,
 * combined with a SupervisorJob.
 * Falls back to EmptyCoroutineContext if Main dispatcher is unavailable.
 */
fun createScope(): CloseableScope = CloseableScope(
    try {
        // Immediate dispatch runs the coroutine at once when already on the main thread, instead
        // of posting it.
        Dispatchers.Main.immediate
    } catch (e: NotImplementedError) {
        // Without a Main dispatcher, as in plain JVM tests, coroutines run on Dispatchers.Default.
        EmptyCoroutineContext
    } catch (e: IllegalStateException) {
        EmptyCoroutineContext
    } + SupervisorJob()
)
