/*
 * Uploads local image files for a selected entity and reports every step as a dispatched action.
 * uploadImages first dispatches all paths as pending entries, then runs one repository request per
 * path on the io scheduler and merges them with flatMap. Each per-path stream turns its own
 * failure into an error action and ends empty, so one failed path does not stop the others. A
 * success dispatches the returned image tagged with its path and deletes the local file.
 * retryUploadImage reruns that per-path stream for one path; both methods add their subscription
 * to the caller's CompositeDisposable, so disposing it cancels outstanding requests.
 */
package app.map

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.PoiRepository
import app.state2.SelectionId
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import java.io.File

class ImageUploadActionCreator(
    private val poiRepository: PoiRepository,
    private val domainErrorMapper: ExceptionMapper,
    dispatcher: ActionDispatcher
) : BaseActionCreator(dispatcher) {
    fun uploadImages(
        imagePaths: List<String>,
        addImageInfo: SelectionId,
        compositeDisposable: CompositeDisposable
    ) {
        // Dispatched before anything is subscribed, so the pending entries exist before any
        // uploaded or error action for the same path can arrive.
        val observerList = imagePaths.map { PreUploadImage(it, 1) }
        dispatch(Action("ACTION_ADD_IMAGES_TO_UPLOAD", observerList))
        // flatMap merges the per-path streams, so requests may overlap and results arrive in
        // completion order, not list order; an empty list dispatches an empty pending list and
        // completes at once.
        Observable.fromIterable(imagePaths)
            .subscribeOn(Schedulers.io())
            .flatMap { path -> uploadImageForPath(addImageInfo, path) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageUploadObserver(compositeDisposable))
    }

    fun openPoiAddImage(poiId: String) {
        dispatch(Action("ACTION_OPEN_POI_ADD_IMAGE", poiId))
    }

    /**
     * Forwards to uploadImage with the arguments swapped, typed as ObservableSource for flatMap.
     */
    private fun uploadImageForPath(
        entityType: SelectionId,
        path: String
    ): ObservableSource<ImageEntity> {
        return uploadImage(path, entityType)
    }

    private fun uploadImage(
        path: String,
        entityType: SelectionId
    ): Observable<ImageEntity> {
        // Inside uploadImages this throw happens in the flatMap lambda and reaches
        // ImageUploadObserver as onError; in retryUploadImage it is thrown straight to the caller,
        // after the retry action was dispatched.
        if (entityType !is SelectionId.Selected) throw IllegalStateException("Entity type is not specified")
        // onErrorResumeNext comes before doOnNext, so onImageUploaded runs only for successful
        // results and the error path emits nothing.
        return poiRepository.getPoiImages(path)
            .toObservable()
            .onErrorResumeNext { throwable: Throwable -> reportUploadError(path, throwable) }
            .doOnNext { imageEntity -> onImageUploaded(path, imageEntity) }
    }

    // Reports the failure for this path and ends its stream without an error.
    private fun reportUploadError(path: String, throwable: Throwable): ObservableSource<ImageEntity> {
        dispatch(
            Action(
                "ACTION_IMAGE_UPLOAD_ERROR",
                path to domainErrorMapper.toBaladException(throwable)
            )
        )
        // Completing empty rather than re-emitting the error keeps the merged stream alive for the
        // remaining paths.
        return Observable.empty()
    }

    // Publishes the uploaded image tagged with its local path, then removes the local file.
    private fun onImageUploaded(path: String, imageEntity: ImageEntity) {
        dispatch(
            Action(
                "ACTION_IMAGE_UPLOADED",
                path to imageEntity.copy(localPath = path)
            )
        )
        // Runs after the dispatch; File.delete returns false rather than throwing when the file is
        // already gone.
        File(path).delete()
    }

    /**
     * Only dispatches the id; no local file is touched here.
     */
    fun deleteUploadImage(deletableId: String) {
        dispatch(Action("ACTION_DELETE_IMAGES_TO_UPLOAD", deletableId))
    }

    /**
     * Deletes every given file first, then dispatches a reset with a null payload.
     */
    fun resetImagesToUpload(localPaths: List<String>) {
        for (i in localPaths) {
            File(i).delete()
        }
        dispatch(Action("ACTION_RESET_IMAGES_TO_UPLOAD", null))
    }

    /**
     * Results come back through the same uploaded or error actions as a normal upload, because the
     * same per-path stream is used.
     */
    fun retryUploadImage(path: String, addImageInfo: SelectionId, compositeDisposable: CompositeDisposable) {
        dispatch(Action("ACTION_RETRY_UPLOAD_IMAGE", path))
        uploadImage(path, addImageInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageRetryObserver(compositeDisposable))
    }

    /**
     * Throws synchronously when nothing is selected; success carries the SelectionId itself, and
     * errors go through domainErrorMapper.
     */
    fun submitUploadedImages(uploadedImageIds: List<String>, addImageInfo: SelectionId) {
        if (addImageInfo !is SelectionId.Selected) throw IllegalStateException("Entity type is not specified")
        poiRepository.deletePoiImages(uploadedImageIds, addImageInfo.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    dispatch(Action("ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS", addImageInfo))
                }

                override fun onError(e: Throwable) {
                    dispatch(
                        Action(
                            "ACTION_SUBMIT_UPLOADED_IMAGES_ERROR",
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }

                // The Disposable is not kept, so this request cannot be cancelled from here.
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Only registers the subscription for disposal; items and errors are ignored because results
     * are already dispatched inside the per-path stream.
     */
    class ImageUploadObserver(
        private val compositeDisposable: CompositeDisposable
    ) : Observer<ImageEntity> {
        override fun onComplete() {}

        override fun onSubscribe(disposable: Disposable) {
            compositeDisposable.add(disposable)
        }

        override fun onNext(t: ImageEntity) {}

        override fun onError(e: Throwable) {}
    }

    /**
     * Behaves the same as ImageUploadObserver, used for single-path retries.
     */
    class ImageRetryObserver(
        private val compositeDisposable: CompositeDisposable
    ) : Observer<ImageEntity> {
        override fun onComplete() {}

        override fun onSubscribe(disposable: Disposable) {
            compositeDisposable.add(disposable)
        }

        override fun onNext(t: ImageEntity) {}

        override fun onError(e: Throwable) {}
    }

}
