package app.receivers

import io.reactivex.SingleEmitter

/**
 * Extensions that emit only while the emitter has not been disposed.
 */

fun <T> SingleEmitter<T>.onErrorIfActive(throwable: Throwable) {
    // Once disposed, nothing is delivered and the throwable is dropped.
    if (!isDisposed) {
        onError(throwable)
    }
}

fun <T : Any> SingleEmitter<T>.onSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}
