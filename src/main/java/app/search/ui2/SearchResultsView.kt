/*
 * Binds a RecyclerView to SecondStageSearchViewModel, showing the view model's search results in a
 * horizontal strip whose visibility follows the view model's visibility flag. Taps from the item
 * delegates come back through SearchActions and go to the view model as selections.
 */
package app.search.ui2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import app.geo.SpacingItemDecoration
import search.items.ViewTypedItem
import app.search.ui.SearchGeomDelegate
import app.search.ui.SearchPoiDelegate
import app.search2.ListItemType
import app.search2.SearchActions
import app.ui.util.DensityUtils
import app.ui.util2.setVisible as changeVisibility

class SearchResultsView(
    private val lifecycleOwner: LifecycleOwner,
    private val secondStageSearchViewModel: SecondStageSearchViewModel,
    private val recyclerView: RecyclerView
) : SearchActions {

    /**
     * Both delegates receive this view as their SearchActions, so a tap on either kind of item
     * ends up in onItemClick.
     */
    private val resultsAdapter = BindingListAdapter<ListItemType>(
        listOf(
            SearchPoiDelegate(this),
            SearchGeomDelegate(this)
        )
    )

    init {
        recyclerView.run {
            // The third argument reverses the layout, so the strip fills from the end edge instead
            // of the start.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    DensityUtils.dpToPx(8),
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(8),
                    true
                )
            )
            adapter = resultsAdapter
        }

        // Both observers are bound to lifecycleOwner, so LiveData stops delivering updates once
        // that owner is destroyed and no manual removal is needed.
        secondStageSearchViewModel.visibility.observe(
            lifecycleOwner,
            Observer { recyclerView.changeVisibility(it) }
        )
        secondStageSearchViewModel.searchResults.observe(
            lifecycleOwner,
            Observer { resultsAdapter.submitList(it) }
        )
    }

    override fun onItemClick(searchItem: ViewTypedItem) {
        secondStageSearchViewModel.onSearchItemSelected(searchItem)
    }
}
