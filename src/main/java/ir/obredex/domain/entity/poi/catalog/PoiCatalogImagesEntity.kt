/*
 * Groups a catalog item's pictures as one optional main image and an optional gallery list, either
 * of which may be null.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.poi.ImageEntity

data class PoiCatalogImagesEntity(
    @SerializedName("main") val main: ImageEntity? = null,
    @SerializedName("gallery") val gallery: List<ImageEntity>? = null
)
