/*
 * One page of gallery images that Gson reads from the "pagination" and "images" JSON fields.
 */
package ir.obredex.domain.entity.gallery

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.ImageEntity

data class GalleryImagesPaginatedEntity(
    @SerializedName("pagination") val paginationData: PaginationData,
    @SerializedName("images") val images: List<ImageEntity>
)
