/*
 * Drives a public place category page and its bookmark toggle through the repository, turning each
 * call into store actions. Opening a page and retrying both dispatch an action carrying the
 * details request and then share one private fetch. That fetch reports either the received details
 * or the failure. Toggling the bookmark dispatches the click with the requested flag right away,
 * before the repository call finishes. Later it dispatches a success or fail action built from the
 * repository's result.
 */
package action.savedplaces

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.PublicPlaceCategoryRepository
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import kotlinx.coroutines.launch

class PublicPlaceCategoryDetailsActor(
    dispatcher: ActionDispatcher,
    private val scope: ScopeProvider,
    private val publicPlaceCategoriesRepository: PublicPlaceCategoryRepository
) : BaseActionCreator(dispatcher) {

    /**
     * The click action carries only the flag; the category id goes solely to
     * setPublicPlaceCategoryVisibility, whose data or exception becomes the follow-up action.
     */
    fun changeIsBookmarked(categoryId: String, isBookmarked: Boolean) {
        dispatch(StoreAction("ACTION_PUBLIC_PLACE_BOOKMARK_CLICK", isBookmarked))
        scope.scope.launch {
            when (val categories =
                publicPlaceCategoriesRepository.setPublicPlaceCategoryVisibility(categoryId, isBookmarked)) {
                is Result.Success -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_SUCCESS",
                        categories.data
                    )
                )
                is Result.Failed -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_FAIL",
                        categories.exception
                    )
                )
            }
        }
    }

    fun retry(request: PublicPlaceCategoryDetailsRequestEntity) {
        dispatch(StoreAction("ACTION_PUBLIC_PLACE_CATEGORY_RETRY", request))
        fetchCategoryDetails(request)
    }

    /**
     * Only the category id is needed, and the same request object is both dispatched and fetched.
     */
    fun openCategoryPage(categoryId: String) {
        val request = PublicPlaceCategoryDetailsRequestEntity(categoryId)
        dispatch(StoreAction("ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN", request))
        fetchCategoryDetails(request)
    }

    private fun fetchCategoryDetails(request: PublicPlaceCategoryDetailsRequestEntity) {
        scope.scope.launch {
            when (val categories = publicPlaceCategoriesRepository.getPublicPlaceCategoryDetails(request)) {
                is Result.Success -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CATEGORY_RECIEVED",
                        categories.data
                    )
                )
                is Result.Failed -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CATEGORY_FAILED",
                        categories.exception
                    )
                )
            }
        }
    }
}
