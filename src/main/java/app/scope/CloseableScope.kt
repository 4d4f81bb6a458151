package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A CoroutineScope that implements AutoCloseable.
 *
 * When close() is called, the scope is cancelled and all running coroutines within the scope are cancelled.
 */
class CloseableScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    /**
     * After close, coroutines launched in this scope start already cancelled.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
