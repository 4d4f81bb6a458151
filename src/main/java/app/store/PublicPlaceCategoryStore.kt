/*
 * Turns the actions of one public category's details page into a state snapshot, and also
 * remembers a bookmark request between the click and its result. Opening the page starts from a
 * new state, later actions copy it, and each handled action sends its code after state is set. The
 * bookmark flow relies on the click arriving before its success, because success applies the value
 * that the click stored.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.PublicPlaceCategoryDetailsStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

/**
 * Holds one public category's details page. Codes: 1 page opened, 2 retry, 3 details received,
 * 4 details failed, 5 bookmark change started or done, 6 bookmark change failed.
 */
class PublicPlaceCategoryStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8500),
    PublicPlaceCategoryStateHolder {

    override var state: PublicPlaceCategoryDetailsStoreState = PublicPlaceCategoryDetailsStoreState()
        private set

    /**
     * Bookmark flag from the last click, applied on success. It is null until a click arrives and
     * is not cleared afterwards, so a second success applies the same value again.
     */
    private var requestedBookmark: Boolean? = null

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN" -> {
                // Opening builds a new state instead of copying, so the category, error and
                // bookmark loading flag of a page opened earlier go back to the state's defaults.
                state = PublicPlaceCategoryDetailsStoreState(
                    request = action.payload as PublicPlaceCategoryDetailsRequestEntity,
                    loading = true
                )
                sendWithCode(1)
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_RETRY" -> {
                state = state.copy(
                    request = action.payload as PublicPlaceCategoryDetailsRequestEntity,
                    loading = true,
                    error = null
                )
                sendWithCode(2)
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_RECIEVED" -> {
                state = state.copy(
                    showingCategory = action.payload as PublicSavedPlaceCategoryEntity,
                    loading = false,
                    error = null
                )
                sendWithCode(3)
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_FAILED" -> {
                // Loading stops but showingCategory stays, so a failed retry can leave the earlier
                // details on screen.
                state = state.copy(loading = false, error = action.payload as BaladException)
                sendWithCode(4)
            }
            "ACTION_PUBLIC_PLACE_BOOKMARK_CLICK" -> {
                // The payload is the wanted bookmark flag; it is only recorded here, and
                // showingCategory keeps its old isBookmarked until the success action.
                requestedBookmark = action.payload as Boolean
                state = state.copy(isBookmarkLoading = true)
                sendWithCode(5)
            }
            "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_SUCCESS" -> {
                // Copied to a local so the null check can smart-cast it. Example: a click with
                // true followed by success sets isBookmarked to true; with no earlier click the
                // category is left as is; with no category shown, showingCategory stays null.
                val bookmarked = requestedBookmark
                state = state.copy(
                    showingCategory = if (bookmarked == null) state.showingCategory
                    else state.showingCategory?.copy(isBookmarked = bookmarked),
                    isBookmarkLoading = false
                )
                sendWithCode(5)
            }
            "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_FAIL" -> {
                // A bookmark failure writes the same error field as a details failure and leaves
                // isBookmarked unchanged.
                state = state.copy(isBookmarkLoading = false, error = action.payload as BaladException)
                sendWithCode(6)
            }
        }
    }
}
