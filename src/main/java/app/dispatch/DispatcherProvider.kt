/*
 * Lets callers pick main, io, default or single-thread dispatchers through one interface.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
    fun singleThread(): CoroutineDispatcher
}
