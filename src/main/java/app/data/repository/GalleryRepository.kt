/*
 * Reads a gallery's tag list and, for a tag id, its images one Int page at a time, each through an
 * RxJava Single.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

interface GalleryRepository {
    fun getGalleryTags(galleryId: String): Single<List<GalleryTagEntity>>
    fun getGalleryImages(
        galleryId: String,
        tagId: String,
        page: Int,
    ): Single<GalleryImagesPaginatedEntity>
}
