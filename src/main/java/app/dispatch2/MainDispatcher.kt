/*
 * Coroutine dispatcher that posts each block to DispatcherHolder.dispatcher at default priority,
 * setting isLast only for yields.
 */
package app.dispatch2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import parallelism.check

internal object MainDispatcher : CoroutineDispatcher() {

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    DispatcherHolder.dispatcher.post(block, priority = PoolPriority.DEFAULT, isLast = false)
  }

  override fun dispatchYield(context: CoroutineContext, block: Runnable) {
    DispatcherHolder.dispatcher.post(block, priority = PoolPriority.DEFAULT, isLast = true)
  }

  override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
    parallelism.check()
    // Requests at or above MAX_PARALLELISM return this dispatcher; smaller ones use the default
    // limited view.
    if (parallelism >= PoolPriority.MAX_PARALLELISM) {
      return this
    }
    return super.limitedParallelism(parallelism)
  }
}
