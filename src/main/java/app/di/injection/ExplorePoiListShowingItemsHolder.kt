/*
 * Holds the POI items to display and an optional saved list layout state.
 */
package app.di.injection

import android.os.Parcelable

data class ExplorePoiListShowingItemsHolder(
    val showingItems: List<PoiState>,
    val retrievedState: Parcelable? = null
)
