/*
 * Immutable gallery state whose fields all default to null or an empty image list, so a bare
 * constructor call gives the starting state.
 */
package app.state2

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import ir.obredex.domain.entity.poi.ImageEntity

data class GalleryStoreState(
    val poiToken: String? = null,
    val tags: List<GalleryTagEntity>? = null,
    val slug: String? = null,
    val images: List<ImageEntity> = emptyList(),
    val paginationData: PaginationData? = null,
    val errorException: BaladException? = null
)
