/*
 * Describes a search result that groups points of interest into a bundle, built by Gson from the
 * keys named in each annotation, including the hyphenated "poi-tokens". Besides its display texts
 * it carries GeoJSON features for the map, paging metadata, filters, and the bundle's slug and
 * numeric id.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.filter.FilterResponseEntity

/**
 * Here viewType is nullable, and resultsTitle, the alert texts, pagingMeta and filters are
 * nullable with no defaults, so code reading them must handle null.
 */
data class SearchPoiBundleEntity(
    @SerializedName("view_type")
    override val viewType: String?,
    @SerializedName("maintext")
    val mainText: String,
    @SerializedName("formatted_maintext")
    val formattedMainText: String,
    @SerializedName("subtext1")
    val subText: String,
    @SerializedName("formatted_subtext1")
    val formattedSubText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("list_text_main")
    val resultsTitle: String?,
    @SerializedName("list_text_alert")
    val listTextAlert: String?,
    @SerializedName("list_text_alert_info")
    val listTextAlertInfo: String?,
    @SerializedName("list_text_alert_clicked_query")
    val listTextAlertClickedQuery: String?,
    @SerializedName("poi-tokens")
    val poiTokens: List<String>,
    @SerializedName("paging_meta")
    val pagingMeta: PagingMeta?,
    @SerializedName("bundle_slug")
    val bundleSlug: String,
    @SerializedName("geojson")
    val geoJson: FeatureCollection,
    @SerializedName("filters")
    val filters: FilterResponseEntity?,
    @SerializedName("bundle_id")
    val bundleId: Int
) : SearchResultEntity()
