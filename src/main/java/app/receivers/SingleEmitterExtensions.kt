package app.receivers

import io.reactivex.z_2

/**
 * Extensions that emit only while the emitter has not been disposed.
 */

fun <T> z_2<T>.onErrorIfActive(throwable: Throwable) {
    // Once disposed, nothing is delivered and the throwable is dropped.
    if (!isDisposed) {
        onError(throwable)
    }
}

fun <T : Any> z_2<T>.onSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}
