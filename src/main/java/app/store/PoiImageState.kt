/*
 * Read-only view of the image viewer: which gallery kind is shown, the starting index, the images,
 * report reasons, the latest error and the raw state.
 */
package app.store

import app.state2.ImageGalleryType
import app.state2.ImageStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

interface PoiImageState {
    val imageSource: ImageGalleryType?
    val selectedIndex: Int
    val reportReasons: List<ReportReasonEntity>
    val images4: List<ImageEntity>
    val error: BaladException?
    val state: ImageStoreState
}
