/*
 * Loads a POI's product menu and opens it through actions. loadProductMenu sends a start-loading
 * action with no payload, then fetches the categories on the computation scheduler. On the main
 * thread it sends either the error mapped by domainErrorMapper or the token paired with the
 * categories. openProductMenu only sends the token.
 */
package poi.action

import app.data.repository.ActionDispatcher
import analytics.ExceptionMapper
import analytics.PoiProductApi
import app.action.BaladAction
import app.action.UseCase
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

class PoiProductActor(
    dispatcher: ActionDispatcher,
    private val poiProductRepository: PoiProductApi,
    private val domainErrorMapper: ExceptionMapper
) : UseCase(dispatcher) {

    fun loadProductMenu(poiToken: String) {
        // The start action carries no token, so only the received action tells which POI the
        // categories belong to.
        execute(BaladAction("ACTION_POI_PRODUCT_MENU_START_LOADING", null))
        poiProductRepository.getPoiProducts(poiToken)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PoiProductCategoryEntity>> {
                override fun onError(ex: Throwable) {
                    execute(BaladAction("ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED", domainErrorMapper.toBaladException(ex)))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(poiProductCategories: List<PoiProductCategoryEntity>) {
                    execute(BaladAction("ACTION_POI_PRODUCT_MENU_RECEIVED", Pair(poiToken, poiProductCategories)))
                }

            })
    }

    fun openProductMenu(poiToken: String) {
        execute(BaladAction("ACTION_POI_OPEN_PRODUCT_MENU", poiToken))
    }
}
