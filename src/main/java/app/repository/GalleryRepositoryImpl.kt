/*
 * Fetches gallery tags and pages of gallery images for a poiToken from the remote API as RxJava
 * Singles.
 */
package app.repository

import app.api.PhotoGalleryApi
import app.data.mapper.DataErrorMapper
import app.data.repository.GalleryRepository
import io.reactivex.Single
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

class GalleryRepositoryImpl(
    private val galleryDataSource: PhotoGalleryApi,
    private val dataErrorMapper: DataErrorMapper
) : GalleryRepository {

    override fun getGalleryTags(poiToken: String): Single<List<GalleryTagEntity>> =
        galleryDataSource.getGalleryTags(poiToken).onErrorResumeNext { error ->
            Single.error(dataErrorMapper.map(error))
        }

    override fun getGalleryImages(
        poiToken: String,
        slug: String,
        page: Int
    ): Single<GalleryImagesPaginatedEntity> =
        galleryDataSource.getGalleryImages(poiToken, slug, page).onErrorResumeNext { error ->
            Single.error(dataErrorMapper.map(error))
        }
}
