/*
 * Bundles a POI token, its paginated gallery images, a gallery type string and a clicked position
 * into one action payload.
 */
package app.map

import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity

data class ImageMetaData(
    val poiToken: String,
    val imagesPaginatedEntity: GalleryImagesPaginatedEntity,
    val imageGalleryType: String,
    val position: Int
)
