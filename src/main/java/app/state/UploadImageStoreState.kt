/*
 * Holds the images chosen for upload, a selection marker and an error, and derives paths and
 * general ids from the image list.
 */
package app.state

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage

data class UploadImageStoreState(
    val error: BaladException? = null,
    val addImageEntities: List<BaladImage> = emptyList(),
    val addImageInfo: SelectionId = SelectionId.NoSelection
) {
    /**
     * Recomputed on each read in list order, and mapNotNull drops images whose path is null.
     */
    val imagePaths
        get() = addImageEntities.mapNotNull {
            when (it) {
                is PreUploadImage -> it.path
                is ImageEntity -> it.localPath
            }
        }
    /**
     * Only ImageEntity items give an id, so PreUploadImage items are skipped.
     */
    val generalIds get() = addImageEntities.filterIsInstance<ImageEntity>().map { it.generalId }
}
