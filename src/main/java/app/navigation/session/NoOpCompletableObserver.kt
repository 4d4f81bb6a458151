/*
 * CompletableObserver that ignores subscription, completion and errors; the Disposable is not
 * kept, so the work cannot be cancelled.
 */
package app.navigation.session

import io.reactivex.CompletableObserver

import io.reactivex.disposables.Disposable

class NoOpCompletableObserver : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        // Errors are ignored.
    }
}
