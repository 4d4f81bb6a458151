/*
 * Keeps the product menu state of one POI. Each action copies the immutable PoiProductStoreState
 * and then calls sendWithCode. Opening the menu records the POI token. A received menu replaces
 * both the token and the categories, a loading action only signals, and an error stores the
 * exception. Unlisted actions are ignored.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.PoiProductStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

class PoiProductMenuStoreImpl(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 6700), PoiProductMenuStore {

    override var state = PoiProductStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_OPEN_PRODUCT_MENU" -> {
                state = state.copy(poiToken = baladActions.payload as String)
                sendWithCode(1)
            }
            "ACTION_POI_PRODUCT_MENU_RECEIVED" -> {
                // Because generics are erased, the cast only checks that the payload is a Pair. A
                // wrong element type fails later, where it is used.
                val (token, categories) = baladActions.payload as Pair<String, List<PoiProductCategoryEntity>>
                state = state.copy(
                    poiToken = token,
                    poiProductCategories = categories
                )
                sendWithCode(3)
            }

            "ACTION_POI_PRODUCT_MENU_START_LOADING" -> {
                sendWithCode(2)
            }
            "ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED" -> {
                state = state.copy(errorException = baladActions.payload as BaladException)
                sendWithCode(4)
            }
            else -> {
            }
        }
    }
}
