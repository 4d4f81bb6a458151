/*
 * Wires a shortcut RecyclerView to view-model LiveData. Item lists go into PoiBundleListView, a
 * visibility flag shows or hides the list, and emitted routing points go on to
 * NavigationViewModel. Each click callback given to the list becomes one view-model call.
 * Observers are bound to the activity's lifecycle.
 */
package discover.bundle.shortcut

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BundleSource
import app.mapscreen.NavigationViewModel
import app.res.ResourceIds
import app.routing.SavedPlacesViewModel
import app.ui.util2.setVisible
import ir.obredex.domain.entity.RoutingPointEntity
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutItem
import shortcut.ShortcutNormalItem
import app.module.BoundsProvider

/**
 * Connects the shortcut list to BundlesViewModel. Every action from this list is reported with
 * BundleSource.HomeBundleSource as its source.
 */
class BundleShortcutsController(
    rootView: CoordinatorLayout,
    private val activity: AppCompatActivity,
    private val bundleShortcutViewModel: BundlesViewModel,
    private val homeViewModel: NavigationViewModel,
    private val savedPlacesActionCreator: SavedPlacesViewModel
) {
    /**
     * Found by id ib in the root view. It is the list the adapter fills, and this class also sets
     * its visibility and scrolls it.
     */
    private val rvBundleShortcuts: RecyclerView = rootView.findViewById(ResourceIds.ib)

    private val adapter = PoiBundleListView(
        rvBundleShortcuts,
        ::onPoiBundleClicked,
        ::onFavoriteShortcutClicked,
        ::onAddFavoriteClicked,
        ::onShowMoreBundleClicked,
        ::onAskClicked
    )

    /**
     * Runs after rvBundleShortcuts and adapter are assigned, because Kotlin initialises in
     * declaration order. An observer that fires at once therefore reaches a ready adapter.
     */
    init {
        observeViewModel()
    }

    /**
     * Sets the routing mode for the item's kind first. Then it asks SavedPlacesViewModel to start
     * adding a saved place of that kind.
     */
    private fun onAddFavoriteClicked(addFavorite: ShortcutAddFavoriteItem) {
        bundleShortcutViewModel.setRoutingMode(
            addFavorite.kind, BundleSource.HomeBundleSource
        )
        savedPlacesActionCreator.onAddSavedPlaceClicked(addFavorite.kind)
    }

    private fun onAskClicked() {
        bundleShortcutViewModel.searchHere(BundleSource.HomeBundleSource)
    }

    private fun onFavoriteShortcutClicked(favoriteItem: ShortcutFavoriteItem) {
        bundleShortcutViewModel.onFavoriteClicked(favoriteItem, BundleSource.HomeBundleSource)
    }

    private fun onPoiBundleClicked(
        shortcutItem: ShortcutNormalItem
    ) {
        // The activity must implement BoundsProvider, or this cast throws ClassCastException. The
        // bounds are read at click time and are not cached.
        bundleShortcutViewModel.openBundleShortcut(
            shortcutItem,
            (activity as BoundsProvider).getBounds(),
            BundleSource.HomeBundleSource,
            true
        )
    }

    private fun onShowMoreBundleClicked() {
        bundleShortcutViewModel.openAsk(BundleSource.HomeBundleSource)
    }

    private fun observeViewModel() {
        bundleShortcutViewModel.getBundleItems().observe(activity, ::submitShortcuts)
        bundleShortcutViewModel.getHomeOrExplore().observe(
            activity,
            ::updateHomeOrExploreState
        )
        bundleShortcutViewModel.getRoutingPoint().observe(
            activity,
            ::onRoutingPointSelected
        )

    }

    /**
     * Each new list is handed over with scrollToTop as the callback, so the list returns to
     * position 0 when PoiBundleListView invokes it.
     */
    private fun submitShortcuts(list: List<ShortcutItem>) {
        adapter.submitItems(list, ::scrollToTop)
    }

    private fun scrollToTop() {
        rvBundleShortcuts.smoothScrollToPosition(0)
    }

    /**
     * Driven by getHomeOrExplore: false hides the shortcut list and true shows it.
     */
    private fun updateHomeOrExploreState(visible: Boolean) {
        rvBundleShortcuts.setVisible(visible)
    }

    private fun onRoutingPointSelected(
        added: RoutingPointEntity
    ) {
        // Every routing point the view model emits is routed straight away, always with false as
        // the second argument.
        homeViewModel.routeTo(added, false)
    }
}
