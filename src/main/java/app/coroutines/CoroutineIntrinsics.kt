/*
 * Exposes the suspension marker by reading the CoroutineSingletons enum constant inline.
 */
package app.coroutines

internal object CoroutineIntrinsics {
    inline val COROUTINE_SUSPENDED: Any
        get() = CoroutineSingletons.COROUTINE_SUSPENDED
}
