/*
 * Turns gallery requests into actions handed to execute: a start action first, then a repository
 * call that runs on the io scheduler and is observed on the Android main thread, ending in a
 * received or error action. Image loads and tag loads follow the same start, fetch and result
 * pattern independently. openGallery only emits an action and fetches nothing. Errors never travel
 * raw; each goes through the exception mapper first.
 */
package gallery

import app.data.repository.ActionDispatcher
import analytics.ExceptionMapper
import analytics.GalleryRepository
import app.action.BaladAction
import app.action.UseCase
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

class GalleryPresenter(
    dispatcher: ActionDispatcher,
    private val galleryRepository: GalleryRepository,
    private val domainErrorMapper: ExceptionMapper
) : UseCase(dispatcher) {

    fun loadImages(poiToken: String, slug: String, page: Int = 1) {
        // Page 1 signals a fresh load and any other page signals loading more of an existing list,
        // so consumers can tell a reset from an append; page defaults to 1.
        if (page == 1) {
            execute(BaladAction("ACTION_GALLERY_IMAGES_START_LOADING", null))
        } else {
            execute(BaladAction("ACTION_GALLERY_IMAGES_START_PAGINATION_LOADING", null))
        }
        galleryRepository.getImages(poiToken, slug, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GalleryImagesPaginatedEntity> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                override fun onSuccess(galleyImages: GalleryImagesPaginatedEntity) {
                    // The slug is paired with the result so the receiver knows which image set
                    // this page belongs to.
                    execute(BaladAction("ACTION_GALLERY_IMAGES_RECEIVED", Pair(slug, galleyImages)))
                }

                override fun onError(ex: Throwable) {
                    execute(
                        BaladAction(
                            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }
            })
    }

    fun loadTags(poiToken: String) {
        execute(BaladAction("ACTION_GALLERY_TAGS_START_LOADING", null))
        galleryRepository.getTags(poiToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<GalleryTagEntity>> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                override fun onSuccess(galleryTags: List<GalleryTagEntity>) {
                    execute(BaladAction("ACTION_GALLERY_TAGS_RECEIVED", galleryTags))
                }

                override fun onError(ex: Throwable) {
                    execute(
                        BaladAction(
                            "ACTION_GALLERY_TAGS_ERROR_RECEIVED",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }
            })

    }

    fun openGallery(poiToken: String) {
        execute(BaladAction("ACTION_OPEN_GALLERY", poiToken))
    }

}
