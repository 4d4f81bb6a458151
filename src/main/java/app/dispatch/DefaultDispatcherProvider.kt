/*
 * Supplies coroutine dispatchers for main-thread, RxJava io and computation work, plus a
 * single-thread executor, so coroutine and Rx code can share the same thread pools.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher

import java.util.concurrent.Executors


import io.reactivex.schedulers.Schedulers


class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Schedulers.io().asCoroutineDispatcher()
    override fun default(): CoroutineDispatcher = Schedulers.computation().asCoroutineDispatcher()
    /**
     * Each call builds a new executor, so separate calls run on different threads.
     */
    override fun singleThread(): CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
