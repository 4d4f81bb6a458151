/*
 * Immutable image state; both lists default to empty, imageGalleryType to NONE, addImageInfo to
 * SelectionId.Unselected and the nullable fields to null.
 */
package app.state2

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * initPosition starts at 0, so a fresh instance points at the first image and carries no error or
 * pagination data.
 */
data class ImageStoreState(
    val imageEntities: List<ImageEntity> = emptyList(),
    val error: BaladException? = null,
    val reportImageReasons: List<ReportReasonEntity>? = null,
    val imageGalleryType: ImageGalleryType = ImageGalleryType.NONE,
    val initPosition: Int = 0,
    val addImageEntities: List<BaladImage> = emptyList(),
    val addImageInfo: SelectionId = SelectionId.Unselected,
    val poiToken: String? = null,
    val galleryTagSlug: String? = null,
    val paginatedData: PaginationData? = null
)
