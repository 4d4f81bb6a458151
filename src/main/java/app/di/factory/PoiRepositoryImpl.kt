package app.di.factory

import analytics.PoiSearchApi
import app.api.PoiPreviewApi
import app.api.PoiService
import app.api.SearchApiService
import app.api.SearchTabApi
import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import app.geo.GeoUtils
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity
import ir.obredex.domain.entity.taster.TasterPageEntity

internal class PoiRepositoryImpl(
    private val poiDataSource: PoiPreviewApi,
    private val poiServiceDataSource: PoiService,
    private val searchOutcomeDataSource: SearchApiService,
    private val searchTabsDataSource: SearchTabApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher),
    PoiSearchApi {
    override suspend fun getPoiBundleDetail(
        searchBundleEntity: SearchPoiBundleEntity,
        centerLatLng: LatLngEntity?,
        mapName: String?
    ): Result<PoiBundlePaginationBatch> = safeCall {
        // The same collection is passed to forCollection and returned in the batch, so previews
        // and map features come from one source.
        val collection = GeoUtils.toFeatureCollection(searchBundleEntity.geoJson, searchBundleEntity.poiTokens)
        // Tokens go out as one comma-separated string, e.g. ["a", "b"] becomes "a,b".
        val poiTokens = searchBundleEntity.poiTokens.joinToString(",")
        val previews =
            poiDataSource.getPreviewBulkNear(poiTokens, centerLatLng?.latitude, centerLatLng?.longitude, mapName)
                .forCollection(collection)
                .previews()
        // An empty preview list counts as a failure: check throws IllegalStateException inside
        // safeCall instead of returning an empty batch.
        check(previews.isNotEmpty())
        return@safeCall PoiBundlePaginationBatch(
            createSearchBundleResult(searchBundleEntity, previews, collection),
            collection,
        )
    }

    /**
     * resultsTitle is forced with !!, so a bundle without a title throws NullPointerException
     * here.
     */
    private fun createSearchBundleResult(
        searchBundleEntity: SearchPoiBundleEntity,
        previews: List<PoiSearchPreviewEntity>,
        collection: FeatureCollection,
    ) = SearchBundleResultEntity(
        filters = searchBundleEntity.filters,
        featureCollection = collection,
        poiSearchPreviewsEntity = previews,
        listTextAlertClickedQuery = searchBundleEntity.listTextAlertClickedQuery,
        listTextAlertInfo = searchBundleEntity.listTextAlertInfo,
        listTextAlert = searchBundleEntity.listTextAlert,
        resultsTitle = searchBundleEntity.resultsTitle!!,
        mainText = searchBundleEntity.mainText,
        pagingMeta = searchBundleEntity.pagingMeta,
        bundleSlug = searchBundleEntity.bundleSlug,
        bundleId = searchBundleEntity.bundleId
    )

    override suspend fun getTasterPage(poiToken: String): Result<TasterPageEntity> =
        safeCall { poiDataSource.getTaster(poiToken) }

    override suspend fun suggestedRestaurants(poiToken: String): Result<SuggestedRestaurantsEntity> =
        safeCall { searchTabsDataSource.getSuggestedRestaurants(poiToken) }

    override suspend fun getPoiMenu(poiToken: String): Result<PoiCatalogEntity> =
        safeCall {
            poiServiceDataSource.getPoiMenu(poiToken).also {
                // A menu whose poiToken differs from the requested one throws
                // IllegalStateException instead of being returned.
                check(it.poiToken == poiToken)
            }
        }

    override suspend fun getPoiFacilities(poiToken: String): Result<PoiFacilitiesEntity> =
        safeCall { poiServiceDataSource.getTraitGroups(poiToken) }

    override suspend fun bundleSearch(bundleRequestEntity: BundleRequestEntity): Result<PoiBundlePaginationBatch> =
        safeCall {
            val geoJson =
                searchOutcomeDataSource.searchBundle(
                    bundleSlug = bundleRequestEntity.bundleSlug,
                    userLatLng = bundleRequestEntity.userLatLng?.formattedLocation,
                    cameraLatLng = bundleRequestEntity.cameraLatLng?.formattedLocation,
                    cameraZoomLevel = bundleRequestEntity.cameraZoomLevel,
                    cameraSouthwest = bundleRequestEntity.cameraBounds?.southwest()
                        ?.let { GeoUtils.toLatLngEntity(it) }?.formattedLocation,
                    cameraNortheast = bundleRequestEntity.cameraBounds?.northeast()
                        ?.let { GeoUtils.toLatLngEntity(it) }?.formattedLocation,
                    cameraFromSearchThisArea = bundleRequestEntity.isFromSearchThisArea,
                    cameraTrigger = bundleRequestEntity.triggerOrigin.headerValue,
                    pagingMetaData = bundleRequestEntity.pagingMeta?.data,
                    queryText = bundleRequestEntity.queryText,
                    filters = bundleRequestEntity.filters
                )
            // Unlike getPoiBundleDetail, this batch is built from the response alone, with no
            // separate collection.
            PoiBundlePaginationBatch(
                geoJson,
            )
        }
}
