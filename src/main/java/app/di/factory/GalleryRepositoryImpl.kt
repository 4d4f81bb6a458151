/*
 * Loads gallery tags and paginated gallery images for a POI through GalleryDataSource as RxJava
 * Singles. Successful values pass through unchanged, but any upstream error is replaced by a
 * Single that fails with whatever DataErrorMapper.map returns for it.
 */
package app.di.factory

import app.data.mapper.DataErrorMapper
import app.data.repository.GalleryRepository
import app.api.GalleryDataSource
import io.reactivex.Single
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

internal class GalleryRepositoryImpl(
    private val galleryDataSource: GalleryDataSource,
    private val dataErrorMapper: DataErrorMapper
) : GalleryRepository {

    /**
     * onErrorResumeNext swaps the failed source for the mapped error Single, so the result still
     * fails, only with a different throwable.
     */
    override fun getGalleryTags(poiToken: String): Single<List<GalleryTagEntity>> =
        galleryDataSource.getGalleryTags(poiToken)
            .onErrorResumeNext { mapTagsError(it) }

    override fun getGalleryImages(
        poiToken: String,
        slug: String,
        page: Int
    ): Single<GalleryImagesPaginatedEntity> =
        galleryDataSource.getGalleryImages(poiToken, slug, page)
            .onErrorResumeNext { mapImagesError(it) }

    /**
     * Typed helper so the resumed Single matches the element type of getGalleryTags.
     */
    private fun mapTagsError(throwable: Throwable): Single<List<GalleryTagEntity>> =
        Single.error(dataErrorMapper.map(throwable))

    private fun mapImagesError(throwable: Throwable): Single<GalleryImagesPaginatedEntity> =
        Single.error(dataErrorMapper.map(throwable))
}
