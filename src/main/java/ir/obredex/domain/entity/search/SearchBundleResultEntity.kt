/*
 * Holds one page of bundle search results as deserialized by Gson: filters, GeoJSON features,
 * preview results and alert or title texts, together with paging metadata and the bundle's slug
 * and id. The overridden members fill the contract of SearchAbsListResult, so callers can treat it
 * as any other list search result.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.filter.FilterResponseEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * The JSON key list_text_main maps to resultsTitle, so the Kotlin name differs from the wire name.
 * Only results, resultsTitle and queryText are declared non-null, and suggestedRestaurants is the
 * only field with a default.
 */
data class SearchBundleResultEntity(
    @SerializedName("filters") override val filters: FilterResponseEntity?,
    @SerializedName("geojson") override val geoJson: FeatureCollection?,
    @SerializedName("results") override val results: List<SearchResultPreviewEntity>,
    @SerializedName("list_text_alert_clicked_query") override val listTextAlertClickedQuery: String?,
    @SerializedName("list_text_alert_info") override val listTextAlertInfo: String?,
    @SerializedName("list_text_alert") override val listTextAlert: String?,
    @SerializedName("list_text_main") override val resultsTitle: String,
    @SerializedName("query_text") override val queryText: String,
    @SerializedName("paging_meta") val pagingMeta: PagingMeta?,
    @SerializedName("bundle_slug") val bundleSlug: String?,
    @SerializedName("bundle_id") val bundleId: Int?,
    @SerializedName("suggested_restaurants") val suggestedRestaurants: SearchSuggestedRestaurantsEntity? = null
) : SearchAbsListResult()
