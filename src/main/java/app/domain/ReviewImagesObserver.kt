/*
 * Observes the batch of image uploads only to register its subscription in the given
 * CompositeDisposable. Values, completion and errors are ignored, since each upload dispatches its
 * own actions.
 */
package app.domain

import ir.obredex.domain.entity.poi.ImageEntity
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ReviewImagesObserver(private val compositeDisposable: CompositeDisposable) :
    Observer<ImageEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onNext(t: ImageEntity) {
    }

    override fun onError(e: Throwable) {
    }

}
