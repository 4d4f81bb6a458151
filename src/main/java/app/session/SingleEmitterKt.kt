/*
 * Emit an error or a success value only while the emitter is not yet disposed.
 */
package app.session

import io.reactivex.SingleEmitter

fun <T> SingleEmitter<T>.onErrorIfNotDisposed(throwable: Throwable) {
    if (!this.isDisposed) {
        this.onError(throwable)
    }
}

fun <T : Any> SingleEmitter<T>.tryOnSuccess(data: T) {
    if (!this.isDisposed) {
        this.onSuccess(data)
    }
}
