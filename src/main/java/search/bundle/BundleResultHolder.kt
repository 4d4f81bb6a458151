/*
 * Holds one page of search bundle results: list items with their map features, a first-page flag,
 * and optional title, alert texts and suggested-restaurants data.
 */
package search.bundle

import app.search.bundle.SearchItem
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.search.SearchSuggestedRestaurantsEntity

data class BundleResultHolder(
   val allBundleItems: List<SearchItem>,
   val allFeatures: FeatureCollection,
   val isFirstPage: Boolean,
   val resultsTitle: String?,
   val listTextAlert: String?,
   val listTextAlertInfo: String?,
   val listTextAlertClickedQuery: String?,
   val suggestedRestaurantsEntity: SearchSuggestedRestaurantsEntity?
)
