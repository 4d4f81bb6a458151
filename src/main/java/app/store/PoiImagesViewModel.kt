/*
 * Drives the image viewer: run turns each action into a new copy of ImageStoreState and reports
 * the change through sendWithCode, while the PoiImageState getters read the current copy. Opening
 * actions for POI, review, single and gallery images replace the image list and start position and
 * set the gallery type. Feedback actions replace one image found by id, delete actions prune or
 * reload the list and reset the position to 0, and gallery pages are appended. Error actions
 * record the exception in error, which no handled action clears, so it stays until another error
 * overwrites it.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.map.ImageMetaData
import app.reports.insertAll
import app.reports.replaceAt
import app.state2.ImageGalleryType
import app.state2.ImageStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

class PoiImagesViewModel(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 4800), PoiImageState {
    override val imageSource: ImageGalleryType?
        get() = imageState.imageGalleryType
    override val selectedIndex: Int
        get() = imageState.initPosition
    /**
     * reportImageReasons stays null until reasons arrive; callers get an empty list in that case.
     */
    override val reportReasons: List<ReportReasonEntity>
        get() = imageState.reportImageReasons.orEmpty()
    override val images4: List<ImageEntity>
        get() = imageState.imageEntities
    override val error: BaladException?
        get() = imageState.error
    override val state: ImageStoreState
        get() = imageState


    private var imageState =
        ImageStoreState()


    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                val imageEntity = baladActions.payload as ImageEntity
                // The payload image replaces the entry with the same id and keeps its position in
                // the list.
                val index = imageState.imageEntities.indexOfFirst { it.id == imageEntity.id }
                imageState =
                    imageState.copy(imageEntities = imageState.imageEntities.replaceAt(
                        index, imageEntity))
                sendWithCode(7)
            }


            "ACTION_FEEDBACK_TO_IMAGE_TRIGGER" -> {
                // Applies the requested feedback at once; a later FAILED action restores
                // feedBackPreviousState, and a SUCCESS action replaces the image with the payload.
                val data = baladActions.payload as kotlin.Pair<String, ThumbsFeedbackEntity>
                val index = imageState.imageEntities.indexOfFirst { it.id == data.first }
                imageState = imageState.copy(imageEntities = imageState.imageEntities.replaceAt(
                    index,
                    imageState.imageEntities[index].copy(feedbackEntity = data.second)))
                sendWithCode(7)
            }


            "ACTION_FEEDBACK_TO_IMAGE_FAILED" -> {
                val data = baladActions.payload as kotlin.Pair<String, BaladException?>
                val index = imageState.imageEntities.indexOfFirst { it.id == data.first }
                // The list may have been replaced since the trigger, so the rollback only runs if
                // the image is still present; otherwise nothing changes and no code is sent.
                if (index > -1) {
                    val currentImageWithError = imageState.imageEntities[index]
                    // Roll the image's feedback back to its previous state
                    val imageEntity = currentImageWithError.copy(
                        feedbackEntity = currentImageWithError.feedbackEntity?.feedBackPreviousState)
                    imageState = imageState.copy(imageEntities = imageState.imageEntities.replaceAt(
                        index,
                        imageEntity), error = data.second)
                    sendWithCode(8)
                }
            }


            "ACTION_POI_IMAGE_CLICKED" -> {
                // The payload pairs the image list with the start index. poiToken, galleryTagSlug
                // and paginatedData are left as they were.
                val data = baladActions.payload as kotlin.Pair<List<ImageEntity>, Int>
                imageState = imageState.copy(imageEntities = data.first,
                    imageGalleryType = ImageGalleryType.POI,
                    initPosition = data.second)
                sendWithCode(1)
            }
            "ACTION_SELECT_REVIEW_IMAGES" -> {
                val data = baladActions.payload as kotlin.Pair<List<ImageEntity>, Int>
                imageState = imageState.copy(imageEntities = data.first,
                    imageGalleryType = ImageGalleryType.REVIEW,
                    initPosition = data.second)
                sendWithCode(1)
            }

            "ACTION_SELECT_SINGLE_IMAGE" -> {
                val data = baladActions.payload as kotlin.Pair<List<ImageEntity>, Int>
                imageState = imageState.copy(imageEntities = data.first,
                    imageGalleryType = ImageGalleryType.CONTRIBUTION,
                    initPosition = data.second)
                sendWithCode(1)
            }


            "ACTION_POI_IMAGE_DELETE_SUCCESS" -> {
                // The list is rebuilt from the refreshed POI details, with null images giving an
                // empty list, and the viewer restarts at the first image.
                imageState = imageState.copy(
                    imageEntities = (baladActions.payload as PoiEntity.Details).images.orEmpty(),
                    initPosition = 0)
                sendWithCode(1)
            }
            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS" -> {
                // Drop the deleted image, identified by the id in the payload
                imageState = imageState.copy(
                    imageEntities = imageState.imageEntities.filter {
                        // Only the payload's first component, the deleted image id, is used; it is
                        // cast again for each element.
                        it.id != (baladActions.payload as kotlin.Pair<String, PoiEntity.Details>).first
                    },
                    initPosition = 0)
                sendWithCode(1)
            }
            "ACTION_POI_IMAGE_DELETE_ERROR", "ACTION_POI_REVIEW_IMAGE_DELETE_ERROR", "ACTION_CONTRIBUTE_IMAGE_DELETE_ERROR" -> {
                imageState =
                    imageState.copy(error = baladActions.payload as BaladException)
                sendWithCode(2)

            }
            "ACTION_POI_REPORT_IMAGE_REPORT_SUCCESS" -> {
                // A successful report changes no state.
                sendWithCode(5)
            }
            "ACTION_POI_REPORT_IMAGE_REPORT_ERROR" -> {
                imageState = imageState.copy(error = baladActions.payload as BaladException)
                sendWithCode(6)

            }
            "ACTION_POI_REPORT_IMAGE_CAUSES_RECEIVED" -> {
                imageState = imageState.copy(
                    reportImageReasons = baladActions.payload as List<ReportReasonEntity>,
                )
                sendWithCode(3)
            }
            "ACTION_POI_REPORT_IMAGE_CAUSES_ERROR" -> {
                imageState = imageState.copy(error = baladActions.payload as BaladException)
                sendWithCode(4)
            }

            "ACTION_GALLERY_IMAGE_CLICKED" -> {
                val data = baladActions.payload as ImageMetaData
                // Besides the images, this stores poiToken, the tag slug and pagination data for
                // later ACTION_GALLERY_IMAGES_RECEIVED pages.
                imageState = imageState.copy(imageEntities = data.imagesPaginatedEntity.images,
                    imageGalleryType = ImageGalleryType.GALLERY,
                    poiToken = data.poiToken,
                    galleryTagSlug = data.imageGalleryType,
                    paginatedData = data.imagesPaginatedEntity.paginationData,
                    initPosition = data.position)
                sendWithCode(1)
            }
            "ACTION_GALLERY_IMAGES_RECEIVED" -> {
                val data =
                    baladActions.payload as kotlin.Pair<String, GalleryImagesPaginatedEntity>
                val images = data.second
                val imageType = data.first
                // Passes the current size as the position, so the new page goes after the existing
                // images: 20 images plus a 10-image page give 30, and earlier positions do not
                // move. The pagination data is then replaced by the new page's.
                val updateList = imageState.imageEntities.insertAll(
                    imageState.imageEntities.size,
                    images.images)
                imageState = imageState.copy(imageEntities = updateList,
                    galleryTagSlug = imageType,
                    paginatedData = images.paginationData)
                sendWithCode(9)


            }

            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED" -> {
                // A failure to load more gallery images leaves all state, including error,
                // unchanged.
                sendWithCode(10)


            }

            else -> {
            }
        }
    }
}
