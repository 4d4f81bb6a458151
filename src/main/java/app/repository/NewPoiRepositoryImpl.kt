/*
 * Wraps PoiGuideApi, SearchApi and SearchTabApi behind PoiBundleRepository, running every call
 * inside execute from BaseRepository so each method returns a Result. Three methods forward a
 * poiToken to one endpoint unchanged. bundleSearch sends a BundleRequestEntity's camera, filter
 * and paging fields to the bundle search endpoint. getPoiBundleDetail takes a
 * SearchPoiBundleEntity already returned by a search, fetches previews for its tokens and joins
 * them with a feature collection built from its geoJson.
 */
package app.repository

import app.api.PoiGuideApi
import app.api.SearchApi
import app.api.SearchTabApi
import app.data.mapper.DataErrorMapper
import app.data.repository.PoiBundleRepository
import app.dispatch.DispatcherProvider
import app.geo.featureCollectionWithIds
import app.geo.pointToEntity
import app.util.TokenJoiner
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

class NewPoiRepositoryImpl(
    private val poiDataSource: PoiGuideApi,
    private val searchOutcomeDataSource: SearchApi,
    private val searchTabsDataSource: SearchTabApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider
) : BaseRepository(dataErrorMapper, dispatcher), PoiBundleRepository {

    override suspend fun suggestedRestaurants(poiToken: String): Result<SuggestedRestaurantsEntity> {
        return execute {
            searchTabsDataSource.getSuggestedRestaurants(poiToken)
        }
    }

    override suspend fun getTasterPage(poiToken: String): Result<TasterPageEntity> {
        return execute {
            poiDataSource.getTaster(poiToken)
        }
    }

    override suspend fun getPoiFacilities(poiToken: String): Result<PoiFacilitiesEntity> {
        return execute {
            poiDataSource.getTraitGroups(poiToken)
        }
    }

    override suspend fun getPoiBundleDetail(
        searchResultEntity: SearchPoiBundleEntity,
        searchReferenceLatLng: LatLngEntity?,
        queryOnTab: String
    ): Result<PoiBundlePaginationBatch> {
        return execute {
            // The feature collection is built once from geoJson and the token list and reused for
            // the previews, the bundle result and the returned batch, so all three refer to the
            // same features.
            val featureCollection =
                featureCollectionWithIds(searchResultEntity.geoJson, searchResultEntity.poiTokens)
            // The preview endpoint takes all tokens as one string, joined with "," as separator.
            val poiTokensJoined = TokenJoiner.join(",", searchResultEntity.poiTokens)
            val previewPayload = poiDataSource.getPreviewBulkForSearch(
                pois = poiTokensJoined,
                lat = searchReferenceLatLng?.latitude,
                lng = searchReferenceLatLng?.longitude,
                queryOnTab = queryOnTab
            ).withFeatures(featureCollection)
            val previews = previewPayload.result
            // check throws IllegalStateException when no previews come back, so an empty bundle is
            // never built.
            check(previews.isNotEmpty())

            val poiBundleEntity = searchResultEntity.run {
                searchResultEntity.createSearchBundleResult(previews, featureCollection)
            }

            PoiBundlePaginationBatch(
                poiBundleEntity = poiBundleEntity,
                featureCollectionWithIds = featureCollection
            )
        }
    }

    override suspend fun bundleSearch(bundleRequest: BundleRequestEntity): Result<PoiBundlePaginationBatch> {
        return execute {
            // run gives the request's fields as receivers; any null location, bounds or pagingMeta
            // is sent as null, and the bounds corners are each converted to entities and then to
            // formattedLocation strings.
            val searchPoiBundleEntity = bundleRequest.run {
                searchOutcomeDataSource.getBundleSearch(
                    bundleSlug = bundleSlug,
                    userLatLng = userLatLng?.formattedLocation,
                    searchReferenceLatLng = cameraLatLng?.formattedLocation,
                    zoomLevel = cameraZoomLevel,
                    swBounds = cameraBounds?.southwest()?.pointToEntity()?.formattedLocation,
                    neBounds = cameraBounds?.northeast()?.pointToEntity()?.formattedLocation,
                    isFromSearchThisArea = isFromSearchThisArea,
                    searchRequestOrigin = triggerOrigin.headerValue,
                    offset = pagingMeta?.data,
                    query = queryText,
                    advancedFilters = filters
                )
            }
            // Unlike getPoiBundleDetail, this batch is built from the search entity alone, with no
            // preview request made here.
            PoiBundlePaginationBatch(searchPoiBundleEntity)
        }
    }

    /**
     * resultsTitle must be non-null here; the !! throws NullPointerException otherwise, while
     * every other field is copied from the receiver as it is.
     */
    private fun SearchPoiBundleEntity.createSearchBundleResult(
        previews: List<PoiSearchPreviewEntity>,
        featureCollectionWithIds: FeatureCollection
    ): SearchBundleResultEntity {

        return SearchBundleResultEntity(
            filters = filters,
            features = featureCollectionWithIds,
            previews = previews,
            listTextAlertClickedQuery = listTextAlertClickedQuery,
            listTextAlertInfo = listTextAlertInfo,
            listTextAlert = listTextAlert,
            resultsTitle = resultsTitle!!,
            mainText = mainText,
            pagingMeta = pagingMeta,
            bundleSlug = bundleSlug,
            bundleId = bundleId
        )
    }
}
