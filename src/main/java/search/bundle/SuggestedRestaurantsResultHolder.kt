/*
 * Holds a suggested-restaurants list: an optional header, its items, an initial-loading flag and
 * the load state of the initial request.
 */
package search.bundle

import app.bundle.detail.SuggestedRestaurantsHeaderItem
import app.listing.ListItem
import loading.LoadingState

data class SuggestedRestaurantsResultHolder(
    val header: SuggestedRestaurantsHeaderItem?,
    val items: List<ListItem>,
    val isInitialLoading: Boolean,
    val initialError: LoadingState
)
