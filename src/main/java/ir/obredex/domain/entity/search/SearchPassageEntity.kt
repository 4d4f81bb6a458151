/*
 * Carries one search result parsed by Gson: main text and icon, a results title with its alert
 * texts, a GeoJSON FeatureCollection and optional filters, as a SearchResultEntity whose viewType
 * is overridden from the view_type key.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

import ir.obredex.domain.entity.filter.FilterResponseEntity

data class SearchPassageEntity(
    @SerializedName("view_type") override val viewType: String?,
    @SerializedName("maintext") val mainText: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("list_text_main") val resultsTitle: String?,
    @SerializedName("list_text_alert") val listTextAlert: String?,
    @SerializedName("list_text_alert_info") val listTextAlertInfo: String?,
    @SerializedName("list_text_alert_clicked_query") val listTextAlertClickedQuery: String?,
    @SerializedName("geojson") val geoJson: FeatureCollection,
    @SerializedName("filters") val filters: FilterResponseEntity?
) : SearchResultEntity()
