/*
 * Holds the images chosen for upload, which mix PreUploadImage and ImageEntity items, plus an
 * error and a selection; two getters derive data from that list.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage

data class UploadImageStoreState(
    val error: BaladException? = null,
    val addImageEntities: List<BaladImage> = emptyList(),
    val addImageInfo: SelectionId = SelectionId.Unselected
) {
    /**
     * Rebuilt on each read, keeping list order and dropping items whose path is null.
     */
    val localPaths: List<String>
        get() = ArrayList<String>().apply {
            addImageEntities.forEach {
                // The when has no else branch, so it compiles only while these are BaladImage's
                // only subtypes.
                val path = when (it) {
                    is PreUploadImage -> it.path
                    is ImageEntity -> it.localPath
                }
                path?.let { add(it) }
            }
        }

    /**
     * Only ImageEntity items contribute ids; PreUploadImage items are skipped.
     */
    val generalIds: List<String>
        get() = addImageEntities.filterIsInstance<ImageEntity>().map { it.generalId }
}
