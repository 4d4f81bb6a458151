package app.session

import io.reactivex.z_2

/**
 * Both helpers drop the signal when the emitter is already disposed, instead of emitting it.
 */
fun <T> z_2<T>.onErrorIfNotDisposed(throwable: Throwable) {
    if (!this.isDisposed) {
        this.onError(throwable)
    }
}

fun <T : Any> z_2<T>.tryOnSuccess(data: T) {
    if (!this.isDisposed) {
        this.onSuccess(data)
    }
}
