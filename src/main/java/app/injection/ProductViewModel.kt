/*
 * The view model registers with the AppComponent event bus, asks the menu action to load the menu
 * for the store's poi token, and turns product menu store events into ProductViewState values on
 * productsFlux. Store sub-code 2 publishes loading, 3 publishes the flattened menu, and 4
 * publishes an error chosen from the stored exception. The bus registration is removed in
 * onCleared.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.domain.PoiProductMenuAction
import loading.LoadingState
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.store.IntPair
import app.store.PoiProductMenuStore
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import menu.adapter.PoiProductMenuItem

class ProductViewModel(
    private val flux: AppComponent,
    private val productActor: PoiProductMenuAction,
    private val productStore: PoiProductMenuStore,
    private val appNavigationActionCreator: AppNavigationActions
) : ViewModel(), MapEventHandler {

    private val mutableViewState: MutableLiveData<ProductViewState> = MutableLiveData()
    val productsFlux: LiveData<ProductViewState> = mutableViewState

    /**
     * Registering before the load request lets events raised during loading reach handleEvent.
     */
    init {
        flux.register(this)
        getPoiProductCategories()
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun getPoiProductCategories() {
        // This throws NullPointerException if the store holds no poi token yet.
        val poiSlug = productStore.state.poiToken!!
        productActor.loadProductMenu(poiSlug)
    }

    fun backEvent() {
        appNavigationActionCreator.backPressed()
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // Events of the product menu store
            6700 -> handleStoreEvent(storeChangeEvent.second)
        }
    }

    private fun handleStoreEvent(second: Int) {
        // Any sub-code other than 2, 3 or 4 leaves the view state unchanged.
        when (second) {
            2 -> {
                mutableViewState.value = ProductViewState.LoadingViewState
            }
            3 -> {
                // A null category list still publishes the items state, with an empty list.
                val products = productStore.state.poiProductCategories
                mutableViewState.value = ProductViewState.ProductMenuItemsViewState(
                    products?.let { mapProducts(it) } ?: emptyList()
                )
            }
            4 -> {
                handleError()
            }
        }
    }

    private fun handleError() {
        // Code 4 assumes the store already holds an exception. Anything other than
        // NetworkException is cast to ServerException and throws if it is another type.
        val error = productStore.state.errorException!!
        if (error is NetworkException) {
            mutableViewState.value = ProductViewState.ErrorViewState(LoadingState.InternetError)
            return
        }
        val apiErrorEntity = (error as ServerException).apiErrorEntity
        val message = apiErrorEntity?.error
        // A server error that carries a message becomes a not-found view showing that text;
        // otherwise a generic server error is shown.
        if (message != null) {
            mutableViewState.value = ProductViewState.NotFoundMenuViewState(message)
        } else {
            mutableViewState.value = ProductViewState.ErrorViewState(LoadingState.ServerError)
        }
    }

    /**
     * Categories A with two products and B with one flatten to Title A, Dish, Dish, Title B, Dish.
     * A category with no products still adds its Title.
     */
    private fun mapProducts(products: List<PoiProductCategoryEntity>): List<PoiProductMenuItem> {
        val productsMenuItem = mutableListOf<PoiProductMenuItem>()

        products.forEach { product ->
            productsMenuItem.add(PoiProductMenuItem.Title(product.name))
            productsMenuItem.addAll(product.products.map {
                PoiProductMenuItem.Dish(it)
            })
        }
        return productsMenuItem
    }
}
