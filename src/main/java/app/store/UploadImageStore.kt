/*
 * Tracks the images chosen for upload and their progress, driven by dispatched actions. run keeps
 * one list of images keyed by generalId: entries are added, removed, given a numeric state on
 * retry or failure, and swapped for an ImageEntity once uploaded, keeping their position. After
 * each change to that list it sends code 1 through sendWithCode; submit success sends 2, and
 * submit error stores the exception and sends 3.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.replaceAt
import app.state2.SelectionId
import app.state2.UploadImageStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage

class UploadImageStore constructor(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 4850),
    NavigationStateProvider {

    override var state: UploadImageStoreState = UploadImageStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_OPEN_POI_ADD_IMAGE" -> {
                // The id is wrapped in SelectionId.Selected, and unlike the other branches nothing
                // is sent.
                state = state.copy(addImageInfo = SelectionId.Selected(action.payload as String))
            }

            "ACTION_DELETE_IMAGES_TO_UPLOAD" -> {
                val id = action.payload as String
                // Removes every entry with this id; an unknown id leaves the list as it was, but
                // code 1 is still sent.
                val newImages = state.addImageEntities.filterNot { it.generalId == id }
                state = state.copy(addImageEntities = newImages)
                sendWithCode(1)
            }

            "ACTION_RETRY_UPLOAD_IMAGE" -> {
                val id = action.payload as String
                val index = state.addImageEntities.indexOfFirst { it.generalId == id }
                // If the id is no longer in the list, for example after a delete, the action is
                // ignored and no code is sent; the upload and error branches below do the same.
                if (index < 0) return
                // The entry must still be a PreUploadImage and not an uploaded ImageEntity, or
                // this cast throws.
                val modifiedImage = (state.addImageEntities[index] as PreUploadImage).copy(
                    state = 1
                )
                val newImages = state.addImageEntities.replaceAt(index, modifiedImage)
                state = state.copy(addImageEntities = newImages)
                sendWithCode(1)
            }

            "ACTION_RESET_IMAGES_TO_UPLOAD" -> {
                state = state.copy(addImageEntities = listOf())
                sendWithCode(1)
            }

            "ACTION_ADD_IMAGES_TO_UPLOAD" -> {
                // `as` binds tighter than `+`, so the payload list is appended after the current
                // entries: 2 queued plus 3 new gives 5, and ids are not checked for duplicates.
                state = state.copy(addImageEntities = state.addImageEntities + action.payload as List<BaladImage>)
                sendWithCode(1)
            }

            "ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS" -> sendWithCode(2)

            "ACTION_SUBMIT_UPLOADED_IMAGES_ERROR" -> {
                state = state.copy(error = action.payload as BaladException)
                sendWithCode(3)
            }

            "ACTION_IMAGE_UPLOADED" -> {
                val payload = action.payload as Pair<String, ImageEntity>
                val index = state.addImageEntities.indexOfFirst { it.generalId == payload.first }
                if (index < 0) return
                // The uploaded ImageEntity takes the pending entry's place at the same index, so
                // the list order is kept.
                val newImages = state.addImageEntities.replaceAt(index, payload.second)
                state = state.copy(addImageEntities = newImages)
                sendWithCode(1)
            }

            "ACTION_IMAGE_UPLOAD_ERROR" -> {
                val payload = action.payload as Pair<String, BaladException>
                val index = state.addImageEntities.indexOfFirst { it.generalId == payload.first }
                if (index < 0) return
                // As with retry, the entry must still be a PreUploadImage; the failure marks it
                // with state 2 and keeps it in place.
                val modifiedImage = (state.addImageEntities[index] as PreUploadImage).copy(
                    state = 2
                )
                val newImages = state.addImageEntities.replaceAt(index, modifiedImage)
                state = state.copy(addImageEntities = newImages)
                sendWithCode(1)
            }
        }
    }

}
