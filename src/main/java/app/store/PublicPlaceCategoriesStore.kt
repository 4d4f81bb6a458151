/*
 * Turns public-categories page actions into a new state snapshot and reports each change with a
 * code. Each handled action replaces state with a copy of the old one and then calls sendWithCode,
 * so the new state is already readable through the holder interface when the code goes out. Action
 * types not matched here are ignored and send nothing.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.PublicPlaceCategoriesStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity

/**
 * Holds the public categories page. Code 1 means loading or error changed, code 2 that the
 * title and categories arrived.
 */
class PublicPlaceCategoriesStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8400),
    PublicPlaceCategoriesStateHolder {

    /**
     * Only run can replace this; the private setter keeps it read-only to code outside the store.
     */
    override var state: PublicPlaceCategoriesStoreState = PublicPlaceCategoriesStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_PUBLIC_PLACE_CATEGORIES_RETRY" -> {
                // A retry stores the new request and clears any earlier error, so the page shows
                // loading instead of the old failure, while the title and categories from an
                // earlier load are kept.
                state = state.copy(
                    request = action.payload as PublicPlaceCategoriesRequestEntity,
                    isPageLoading = true,
                    pageLoadError = null
                )
                sendWithCode(1)
            }
            "ACTION_PUBLIC_PLACE_CATEGORIES_RECIEVED" -> {
                // A payload of another type throws ClassCastException here, before state is
                // touched.
                val response = action.payload as PublicPlaceCategoriesResponseEntity
                // The error is cleared here too, so a success that follows a failure leaves no
                // stale error behind.
                state = state.copy(
                    pageTitle = response.pageTitle,
                    categories = response.places,
                    isPageLoading = false,
                    pageLoadError = null
                )
                sendWithCode(2)
            }
            "ACTION_PUBLIC_PLACE_CATEGORIES_FAILED" -> {
                // Failure sends the same code as retry; readers tell them apart by isPageLoading
                // and pageLoadError, and earlier title and categories stay in place.
                state = state.copy(isPageLoading = false, pageLoadError = action.payload as BaladException)
                sendWithCode(1)
            }
        }
    }
}
