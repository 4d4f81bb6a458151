/*
 * Holds gallery state for one POI, passing each action's data into GalleryStoreState and sending
 * codes 1 to 9. The POI token is set on open. Tags and image pages are loaded separately, and each
 * received page is added to the images already held. Errors from either the tag load or the image
 * load go into the single errorException field, told apart only by code 4 or 8. A feedback success
 * replaces the matching image in place.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.insertAll
import app.reports.replaceAt
import app.state2.GalleryStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 7400), FeedbackStateHolder {
    override var state = GalleryStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_OPEN_GALLERY" -> {
                val poiToken = baladActions.payload as String
                state = state.copy(poiToken = poiToken)
                sendWithCode(1)
            }
            "ACTION_GALLERY_TAGS_START_LOADING" -> {
                sendWithCode(2)
            }
            "ACTION_GALLERY_TAGS_RECEIVED" -> {
                val tags = baladActions.payload as List<GalleryTagEntity>
                state = state.copy(tags = tags)
                sendWithCode(3)
            }
            "ACTION_GALLERY_TAGS_ERROR_RECEIVED" -> {
                val exception = baladActions.payload as BaladException
                state = state.copy(errorException = exception)
                sendWithCode(4)
            }
            "ACTION_GALLERY_IMAGES_START_LOADING" -> {
                // A fresh load empties the list. Pagination loading leaves it alone, so earlier
                // pages stay.
                state = state.copy(images = listOf())
                sendWithCode(5)
            }
            "ACTION_GALLERY_IMAGES_START_PAGINATION_LOADING" -> {
                sendWithCode(6)
            }
            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED" -> {
                val exception = baladActions.payload as BaladException
                state = state.copy(errorException = exception)
                sendWithCode(8)
            }
            "ACTION_GALLERY_IMAGES_RECEIVED" -> {
                val (slug, paginatedEntity) = baladActions.payload as Pair<String, GalleryImagesPaginatedEntity>
                // The current size is passed as the insert index, so the new page goes after the
                // held images. For example, 20 held images plus a page of 10 gives 30. The slug
                // and paginationData are replaced by the newest page's values.
                state = state.copy(
                    poiToken = state.poiToken,
                    slug = slug,
                    images = state.images.insertAll(state.images.size, paginatedEntity.images),
                    paginationData = paginatedEntity.paginationData
                )
                sendWithCode(7)
            }
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                val image = baladActions.payload as ImageEntity
                // indexOfFirst gives -1 when no held image has this id. Then state is unchanged
                // and no code is sent.
                val index = state.images.indexOfFirst { it.id == image.id }
                if (index > -1) {
                    state = state.copy(images = state.images.replaceAt(index, image))
                    sendWithCode(9)
                }
            }
        }
    }
}
