/*
 * Holds the region city listing screen's state and updates it from dispatched actions, sending a
 * numeric code through sendWithCode after most changes. Each update replaces the whole state with
 * a copy, and pendingState exposes the current snapshot. The navigation store decides two things:
 * whether an arriving listing still belongs to the screen being shown, and whether the state
 * should be reset because that screen is pending.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.state2.ExploreListingsStoreState
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.store.appnavigation.AppState

class ExploreListingStore(
    dispatcher: ActionDispatcher, private val appNavigationStore: AppStateSource
) : BaseRequest(dispatcher, 4500), ReviewStateProvider {

    private var exploreState: ExploreListingsStoreState = ExploreListingsStoreState()

    override val pendingState: ExploreListingsStoreState
        get() = exploreState

    private fun isRegionCityListingState(stateItem: AppStateItem): Boolean {
        return stateItem.state == AppState.ExploreRegionCityListings
    }

    public override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_EXPLORE_LISTING_RECEIVED" -> {
                // A listing that arrives while the current navigation item is not the region city
                // listing screen is dropped. Nothing changes and no code is sent.
                if (isRegionCityListingState(appNavigationStore.getCurrentStateItem())) {
                    val listings = action.payload as ExploreListingsEntity
                    exploreState = exploreState.copy(
                        exploreListingsEntity = listings,
                        listingRegionId = listings.regionId
                    )
                    sendWithCode(1)
                }
            }
            "ACTION_EXPLORE_LISTING_FAILED" -> {
                exploreState = exploreState.copy(error = action.payload as BaladException)
                sendWithCode(2)
            }
            "ACTION_EXPLORE_LISTING_PAGE_OPEN" -> {
                // Open and retry both require a request entity payload and throw otherwise. They
                // clear the old listing, region id and navigation details so nothing stale
                // remains, and differ only in the code they send, 3 versus 11.
                if (action.payload !is ExploreRegionListingRequestEntity) throw IllegalStateException("You should send the an ExploreListingRequestEntity with ACTION_EXPLORE_LISTING_PAGE_OPEN")
                exploreState = exploreState.copy(
                    exploreListingsEntity = null,
                    listingRegionId = null,
                    navigationDetailsEntity = null,
                    request = action.payload as ExploreRegionListingRequestEntity
                )
                sendWithCode(3)
            }
            "ACTION_EXPLORE_LISTING_RETRY" -> {
                if (action.payload !is ExploreRegionListingRequestEntity) throw IllegalStateException("You should send the an ExploreListingRequestEntity with ACTION_EXPLORE_LISTING_RETRY")
                exploreState = exploreState.copy(
                    exploreListingsEntity = null,
                    listingRegionId = null,
                    navigationDetailsEntity = null,
                    request = action.payload as ExploreRegionListingRequestEntity
                )
                sendWithCode(11)
            }
            "ACTION_EXPLORE_LISTING_NAVIGATION_DETAILS_RECEIVED" -> {
                exploreState = exploreState.copy(
                    navigationDetailsEntity = action.payload as PointNavigationDetailEntity
                )
                sendWithCode(10)
            }
        }

        // Runs after every action, matched or not. If the pending navigation item is the region
        // city listing screen, the state returns to its defaults, replacing whatever a branch
        // above just wrote, and no code is sent for the reset.
        val pendingItem = appNavigationStore.getPendingStateItem()
        if (pendingItem != null && isRegionCityListingState(pendingItem)) {
            exploreState = ExploreListingsStoreState()
        }
    }
}
