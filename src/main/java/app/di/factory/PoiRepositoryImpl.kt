/*
 * Fetches point-of-interest data from several remote APIs, running each call inside safeCall from
 * BaseRepository, which also receives the error mapper and dispatcher. A search bundle takes two
 * steps. First the bundle's geoJson is paired with its poi tokens. Then previews for those tokens
 * are requested and packed with that same collection into a PoiBundlePaginationBatch. Bundle pages
 * instead come from a single search API call whose geoJson becomes the batch. The taster,
 * suggested-restaurant and facility methods each pass straight through to one API.
 */
package app.di.factory

import app.api.PoiGuideApi
import app.api.PoiService
import app.api.SearchApi
import app.api.SearchTabApi
import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import app.data.repository.PoiBundleRepository
import app.geo.featureCollectionWithIds
import app.geo.pointToEntity
import app.repository.BaseRepository
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity
import ir.obredex.domain.entity.taster.TasterPageEntity

internal class PoiRepositoryImpl(
    private val poiDataSource: PoiGuideApi,
    private val poiServiceDataSource: PoiService,
    private val searchOutcomeDataSource: SearchApi,
    private val searchTabsDataSource: SearchTabApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher),
    PoiBundleRepository {
    override suspend fun getSearchPoiBundle(
        searchBundleEntity: SearchPoiBundleEntity,
        centerLatLng: LatLngEntity?,
        mapName: String?
    ): Result<PoiBundlePaginationBatch> = safeCall {
        // Built once and reused for the preview call, the result entity and the returned batch.
        val collection = searchBundleEntity.geoJson.featureCollectionWithIds(searchBundleEntity.poiTokens)
        // Tokens are sent as one comma-separated string, e.g. ["a1", "b2"] becomes "a1,b2".
        val poiTokens = searchBundleEntity.poiTokens.joinToString(",")
        // A null centerLatLng sends null latitude and longitude; the response is combined with the
        // collection before its result list is read.
        val previews =
            poiDataSource.getPreviewBulkForSearch(poiTokens, centerLatLng?.latitude, centerLatLng?.longitude, mapName)
                .withFeatures(collection)
                .result
        // An empty preview list throws IllegalStateException here, so no batch is built for a
        // search without previews.
        check(previews.isNotEmpty())
        return@safeCall PoiBundlePaginationBatch(
            createSearchBundleResult(searchBundleEntity, previews, collection),
            collection,
        )
    }

    /**
     * Copies the bundle's filters, alert texts, paging meta, slug and id into the result, and uses
     * the given previews and collection as results and geoJson.
     */
    private fun createSearchBundleResult(
        searchBundleEntity: SearchPoiBundleEntity,
        previews: List<PoiSearchPreviewEntity>,
        collection: FeatureCollection,
    ) = SearchBundleResultEntity(
        filters = searchBundleEntity.filters,
        geoJson = collection,
        results = previews,
        listTextAlertClickedQuery = searchBundleEntity.listTextAlertClickedQuery,
        listTextAlertInfo = searchBundleEntity.listTextAlertInfo,
        listTextAlert = searchBundleEntity.listTextAlert,
        resultsTitle = searchBundleEntity.resultsTitle!!,
        queryText = searchBundleEntity.mainText,
        pagingMeta = searchBundleEntity.pagingMeta,
        bundleSlug = searchBundleEntity.bundleSlug,
        bundleId = searchBundleEntity.bundleId
    )

    override suspend fun getTasterPage(poiToken: String): Result<TasterPageEntity> =
        safeCall { poiDataSource.getTaster(poiToken) }

    override suspend fun getSuggestedRestaurants(poiToken: String?): Result<SuggestedRestaurantsEntity> =
        safeCall { searchTabsDataSource.getSuggestedRestaurants(poiToken) }

    override suspend fun getPoiFacilities(poiToken: String): Result<PoiFacilitiesEntity> =
        safeCall { poiDataSource.getTraitGroups(poiToken) }

    override suspend fun getBundlePois(bundleRequestEntity: BundleRequestEntity): Result<PoiBundlePaginationBatch> =
        safeCall {
            // Each optional request field is sent as null when its source is null, and with no
            // cameraBounds both corner positions are null. Filters are copied into a new mutable
            // map for the call.
            val geoJson =
                searchOutcomeDataSource.getBundleSearch(
                    slug = bundleRequestEntity.bundleSlug,
                    location = bundleRequestEntity.userLatLng?.formattedLocation,
                    camera = bundleRequestEntity.cameraLatLng?.formattedLocation,
                    zoom = bundleRequestEntity.cameraZoomLevel,
                    southWestPosition = bundleRequestEntity.cameraBounds?.southwest()
                        ?.pointToEntity()?.formattedLocation,
                    northEastPosition = bundleRequestEntity.cameraBounds?.northeast()
                        ?.pointToEntity()?.formattedLocation,
                    searchThisArea = bundleRequestEntity.isFromSearchThisArea,
                    searchClickOrigin = bundleRequestEntity.triggerOrigin.headerValue,
                    nextPage = bundleRequestEntity.pagingMeta?.data,
                    searchedTerm = bundleRequestEntity.queryText,
                    params = bundleRequestEntity.filters.toMutableMap()
                )
            // A null geoJson from the API throws NullPointerException before the batch is created.
            PoiBundlePaginationBatch(
                geoJson!!,
            )
        }
}
