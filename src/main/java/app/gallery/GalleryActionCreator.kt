/*
 * Turns gallery requests into dispatched actions. Each load first dispatches a start action, then
 * runs the repository Single on the RxJava io scheduler and delivers the result on the Android
 * main thread. Success dispatches the data and failure dispatches the error after ExceptionMapper
 * converts it. openGallery dispatches straight away and does no I/O.
 */
package app.gallery

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.GalleryRepository
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

class GalleryActionCreator(
    dispatcher: ActionDispatcher,
    private val galleryRepository: GalleryRepository,
    private val domainErrorMapper: ExceptionMapper
) : BaseActionCreator(dispatcher) {

    /**
     * The start action goes out before the repository call, so the tags-received or tags-error
     * action always comes after it.
     */
    fun loadTags(poiToken: String) {
        dispatch(Action("ACTION_GALLERY_TAGS_START_LOADING", null))
        galleryRepository.getGalleryTags(poiToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<GalleryTagEntity>> {
                override fun onSuccess(galleryTags: List<GalleryTagEntity>) {
                    dispatch(Action("ACTION_GALLERY_TAGS_RECEIVED", galleryTags))
                }

                override fun onError(ex: Throwable) {
                    dispatch(
                        Action(
                            "ACTION_GALLERY_TAGS_ERROR_RECEIVED",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Page 1 counts as a fresh load and any other page as pagination, so each gets its own start
     * action. For example, loadImages(token, slug) uses the default of 1 and dispatches
     * START_LOADING, while page 2 dispatches START_PAGINATION_LOADING.
     */
    fun loadImages(poiToken: String, slug: String, page: Int = 1) {
        if (page == 1)
            dispatch(Action("ACTION_GALLERY_IMAGES_START_LOADING", null))
        else
            dispatch(Action("ACTION_GALLERY_IMAGES_START_PAGINATION_LOADING", null))

        galleryRepository.getGalleryImages(poiToken, slug, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GalleryImagesPaginatedEntity> {
                // The result is paired with the requested slug, so the payload says which slug the
                // page belongs to. The error action carries only the mapped exception.
                override fun onSuccess(galleyImages: GalleryImagesPaginatedEntity) {
                    dispatch(
                        Action(
                            "ACTION_GALLERY_IMAGES_RECEIVED",
                            Pair(slug, galleyImages)
                        )
                    )
                }

                override fun onError(ex: Throwable) {
                    dispatch(
                        Action(
                            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * This only dispatches the token and does not call the repository.
     */
    fun openGallery(poiToken: String) {
        dispatch(Action("ACTION_OPEN_GALLERY", poiToken))
    }
}
