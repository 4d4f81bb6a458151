/*
 * Loads public place categories and their details, and sets a category's bookmark, through
 * PublicLocationService. Details need two requests: one for the category itself, then a bulk
 * preview of its places from PoiGuideApi. The previews are keyed by id and passed to the entity
 * mapper. Every public method runs inside BaseRepository's safeCall and returns a Result.
 */
package app.repository

import app.api.PoiGuideApi
import app.api.PublicLocationService
import app.data.mapper.DataErrorMapper
import app.data.repository.PublicPlaceCategoryRepository
import app.dispatch.DispatcherProvider
import app.savedplaces.SavedPlaceCategoryResponse
import app.savedplaces2.BookmarkPublicCategoryRequest
import voiceconfig.PoiSearchPreviewResponse
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

internal class PublicPlaceCategoriesRepositoryImpl(
    private val publicPlaceCategoriesDataSource: PublicLocationService,
    private val poiDataSource: PoiGuideApi,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
) : BaseRepository(dataErrorMapper, dispatcherProvider), PublicPlaceCategoryRepository {

    /**
     * If the user location, ne or sw is absent, it is sent as null instead of a formatted string.
     */
    override suspend fun getPublicPlaceCategories(request: PublicPlaceCategoriesRequestEntity): Result<PublicPlaceCategoriesResponseEntity> = safeCall {
        val response = publicPlaceCategoriesDataSource.getExploreCategories(
            location = request.userLocation?.formattedLocation,
            ne = request.ne?.formattedLocation,
            sw = request.sw?.formattedLocation,
            cameraZoom = request.cameraZoom,
        )
        return@safeCall response.toEntity()
    }

    /**
     * Sends the category id with the wanted bookmark flag; the Result carries no data, only
     * success or failure.
     */
    override suspend fun setPublicPlaceCategoryVisibility(categoryId: String, bookmark: Boolean): Result<Unit> = safeCall {
        publicPlaceCategoriesDataSource.bookmarkCategory(BookmarkPublicCategoryRequest(categoryId, bookmark))
    }

    override suspend fun getPublicPlaceCategoryDetails(
        request: PublicPlaceCategoryDetailsRequestEntity
    ): Result<PublicSavedPlaceCategoryEntity> = safeCall {
        val response: SavedPlaceCategoryResponse = publicPlaceCategoriesDataSource.getCategoryDetails(request.id)
        return@safeCall appendPoiEntities(response)
    }

    private suspend fun appendPoiEntities(savedPlace: SavedPlaceCategoryResponse): PublicSavedPlaceCategoryEntity {
        // Locations without a token are dropped, and a null locations list leaves places null.
        val places = savedPlace.locations?.mapNotNull { it.token }
        // A null or empty token list skips the preview request and maps the category without POI
        // data.
        if (places.isNullOrEmpty()) {
            return savedPlace.toPublicEntity()
        }
        // Fetch previews for all tokens at once and key them by POI id
        val poiTokens = places.joinToString(",")
        // Tokens "a" and "b" are sent as "a,b", so the whole category needs only one request.
        val response: PoiSearchPreviewResponse = poiDataSource.getPreviewBulk(poiTokens)
        // If two previews share an id, associateBy keeps the last one.
        val poiHashMap = response.result.associateBy { it.id }
        return savedPlace.toPublicEntity(poiHashMap)
    }
}
