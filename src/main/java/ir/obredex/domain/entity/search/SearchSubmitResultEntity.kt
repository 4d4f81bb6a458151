/*
 * Holds the outcome of a submitted search as Gson reads it, with each JSON key named by its
 * SerializedName. It overrides the members declared by SearchAbsListResult and adds an exact-match
 * result and paging data.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.filter.FilterResponseEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * Alerts, geojson and filters are nullable, so a response may omit them. exactMatchResult and
 * pagingMeta also default to null, so Kotlin callers may leave them out, while results and the two
 * texts must be present.
 */
data class SearchSubmitResultEntity(
    @SerializedName("query_text")
    override val queryText: String,
    @SerializedName("list_text_main")
    override val resultsTitle: String,

    @SerializedName("list_text_alert")
    override val listTextAlert: String?,
    @SerializedName("list_text_alert_info")
    override val listTextAlertInfo: String?,
    @SerializedName("list_text_alert_clicked_query")
    override val listTextAlertClickedQuery: String?,



    @SerializedName("results")
    override val results: List<SearchResultPreviewEntity>,
    @SerializedName("geojson")
    override val geoJson: FeatureCollection?,
    @SerializedName("filters")
    override val filters: FilterResponseEntity?,
    @SerializedName("exact_result")
    val exactMatchResult: SearchResultEntity? = null,

    @SerializedName("paging_meta")
    val pagingMeta: PagingMeta? = null,


) : SearchAbsListResult()
