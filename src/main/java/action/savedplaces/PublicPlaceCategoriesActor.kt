/*
 * Asks the repository for public place categories and reports the outcome as store actions. A
 * retry first dispatches a retry action carrying the request, then launches the fetch in a
 * coroutine on the provided scope. The fetch ends by dispatching either the received data or the
 * failure's exception.
 */
package action.savedplaces

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.PublicPlaceCategoryRepository
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import kotlinx.coroutines.launch

class PublicPlaceCategoriesActor(
    dispatcher: ActionDispatcher,
    private val scope: ScopeProvider,
    private val publicPlaceCategoriesRepository: PublicPlaceCategoryRepository
) : BaseActionCreator(dispatcher) {
    /**
     * The retry action is dispatched before the fetch is launched, so reducers see the retry ahead
     * of any result for this request.
     */
    fun retry(request: PublicPlaceCategoriesRequestEntity) {
        dispatch(StoreAction("ACTION_PUBLIC_PLACE_CATEGORIES_RETRY", request))
        fetchCategories(request)
    }

    private fun fetchCategories(request: PublicPlaceCategoriesRequestEntity) {
        scope.scope.launch {
            when (val categories = publicPlaceCategoriesRepository.getPublicPlaceCategories(request)) {
                is Result.Success -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CATEGORIES_RECIEVED",
                        categories.data
                    )
                )
                is Result.Failed -> dispatch(
                    StoreAction(
                        "ACTION_PUBLIC_PLACE_CATEGORIES_FAILED",
                        categories.exception
                    )
                )
            }
        }
    }
}
