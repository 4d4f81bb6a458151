/*
 * Serves public place categories through BaseRepository's execute helpers, which receive the
 * dispatcher provider and error mapper. Category details take two steps: the category itself, then
 * one bulk preview request for the POIs it lists, merged into one entity. Bookmarking and
 * exploring a map area are single service calls.
 */
package app.di.factory

import analytics.PlaceCategoryApi
import app.api.PoiPreviewApi
import app.api.PublicLocationService
import app.api.category.CategoryDetailsResponse
import app.api.publicplace.BookmarkRequest
import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import app.util.logging.StringUtils
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicPlaceCategoriesRepositoryImpl(
    private val publicPlaceCategoriesDataSource: PublicLocationService,
    private val poiDataSource: PoiPreviewApi,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(dataErrorMapper, dispatcherProvider), PlaceCategoryApi {
    override suspend fun getPublicCategoryDetails(
        entity: PublicPlaceCategoryDetailsRequestEntity
    ): Result<PublicSavedPlaceCategoryEntity> = execute {
        publicPlaceCategoriesDataSource.getCategoryDetails(entity.id).let { appendPoiEntities(it) }
    }

    private suspend fun appendPoiEntities(categoryDetails: CategoryDetailsResponse): PublicSavedPlaceCategoryEntity {
        // Items with a null id are skipped; if items itself is null, ids is null too.
        val ids = categoryDetails.items?.mapNotNull { it.id }

        // Null or empty ids skip the preview request, so a category with no items costs one
        // network call.
        if (ids.isNullOrEmpty()) return categoryDetails.withPois()

        // All ids go in a single request, e.g. ids a, b and c sent as one comma-joined string.
        return poiDataSource.getPreviewBulk(StringUtils.join(",", ids)).results.let {
            // Previews are keyed by id; if two share an id, associateBy keeps the last.
            categoryDetails.withPois(it.associateBy { it.id })
        }
    }

    /**
     * The place id and flag are sent unchanged in one BookmarkRequest, and only success or failure
     * comes back.
     */
    override suspend fun bookmarkPublicPlace(id: String, bookmark: Boolean): Result<Unit> = executeAction {
        publicPlaceCategoriesDataSource.bookmarkLocation(BookmarkRequest(id, bookmark))
    }

    override suspend fun getPublicCategories(
        request: PublicPlaceCategoriesRequestEntity
    ): Result<PublicPlaceCategoriesResponseEntity> = execute {
        // Absent user location or bounds reach the service as null; zoom is passed as given.
        publicPlaceCategoriesDataSource
            .exploreLocations(
                request.userLocation?.formattedLocation,
                request.cameraZoom,
                request.sw?.formattedLocation,
                request.ne?.formattedLocation
            )
            .toEntity()
    }
}
