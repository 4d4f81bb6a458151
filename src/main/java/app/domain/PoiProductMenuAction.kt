/*
 * Loads a POI's product menu and announces it through actions. loadProductMenu dispatches a
 * loading action, then fetches the categories on the IO scheduler. On the main thread it
 * dispatches either the token with the category list or a mapped error. openProductMenu only
 * dispatches the token and fetches nothing, so loading and opening are separate calls the caller
 * must make.
 */
package app.domain

import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.PoiProductRepository
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import app.action.BaseActionCreator
import app.action.BaladAction
import io.reactivex.disposables.Disposable

class PoiProductMenuAction(
    dispatcher: ActionDispatcher,
    private val poiProductRepository: PoiProductRepository,
    private val domainErrorMapper : ExceptionMapper
) : BaseActionCreator(dispatcher) {

    /**
     * ACTION_POI_PRODUCT_MENU_START_LOADING
     * ACTION_POI_PRODUCT_MENU_RECEIVED -> Pair(String, List<PoiProductCategoryEntity>>
     * ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED -> BaladException
     */
    fun loadProductMenu(poiToken: String) {
        dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_START_LOADING", null))
        // The loading action is dispatched before subscribing, so a receiver can show progress
        // until exactly one of the two result actions arrives.
        poiProductRepository.getPoiProductCategories(poiToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PoiProductCategoryEntity>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(poiProductCategories: List<PoiProductCategoryEntity>) {
                    // Pairing the list with poiToken tells the receiver which POI the menu belongs
                    // to; an empty list still arrives as a success.
                    dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_RECEIVED", Pair(poiToken, poiProductCategories)))
                }

                override fun onError(ex: Throwable) {
                    // Raw throwables are converted by the mapper first, so receivers only handle
                    // its exception type.
                    dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED", domainErrorMapper.toBaladException(ex)))
                }
            })
    }

    /**
     * ACTION_POI_OPEN_PRODUCT_MENU -> poiToken
     */
    fun openProductMenu(poiToken: String) {
        dispatch(BaladAction("ACTION_POI_OPEN_PRODUCT_MENU", poiToken))
    }
}
