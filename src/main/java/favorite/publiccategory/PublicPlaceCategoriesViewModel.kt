/*
 * Publishes the page title, category items and a combined loading/error state for the public place
 * categories screen, reading all three from a shared store holder. The view model registers with
 * the flux component when it is built and unregisters in onCleared. Store events come in through
 * handleEvent, and onStoreChange then republishes a subset of the state depending on the change
 * code. Clicks and retries are forwarded to the navigation and category actors.
 */
package favorite.publiccategory

import action.savedplaces.PublicPlaceCategoriesActor
import action.savedplaces.PublicPlaceCategoryDetailsActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.store.IntPair
import app.store.PublicPlaceCategoriesStateHolder
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoadingErrorTypeHelper

class PublicPlaceCategoriesViewModel(
    private val flux: AppComponent,
    private val publicPlaceCategoriesActor: PublicPlaceCategoriesActor,
    private val publicPlaceCategoriesStore: PublicPlaceCategoriesStateHolder,
    private val appNavigationActor: AppNavigationActions,
    private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor,
) : ViewModel(), MapEventHandler {

    private val _loadingErrorType = MutableLiveData<LoadingErrorTypeEntity>()

    private val _title = MutableLiveData<String>()
    /**
     * The first read runs refreshState, so the title, items and loading/error state are all filled
     * before any store event arrives. Later reads return the same LiveData.
     */
    val title: LiveData<String> by lazy {
        reloadTitle()
        _title
    }
    private val _items: MutableLiveData<List<PublicPlaceCategoryItem>> = MutableLiveData()

    init {
        flux.register(this)
    }

    /**
     * Wraps each store category in list order. An empty category list gives an empty item list.
     */
    private fun buildItems() = publicPlaceCategoriesStore.state.categories.map { PublicPlaceCategoryItem(it) }

    private fun reloadTitle() {
        refreshState()
    }

    private fun updateErrorType() {
        val loading = publicPlaceCategoriesStore.state.isPageLoading
        val error = publicPlaceCategoriesStore.state.pageLoadError
        // The helper turns the loading flag and the error into one entity, so observers get a
        // single value.
        _loadingErrorType.postValue(LoadingErrorTypeHelper.parse(error, loading))
    }

    /**
     * Code 1 refreshes only loading/error, code 2 also refreshes the title and items, and code 3
     * refreshes loading/error and items but not the title. Other codes are ignored.
     */
    private fun onStoreChange(changedAction: Int) {
        when (changedAction) {
            1 -> {
                updateErrorType()
            }
            2 -> {
                updateErrorType()
                // The title uses setValue, which must run on the main thread, while the items use
                // postValue and are delivered later.
                _title.setValue(publicPlaceCategoriesStore.state.pageTitle)
                _items.postValue(buildItems())
            }
            3 -> {
                updateErrorType()
                _items.postValue(buildItems())
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Once unregistered, the component no longer calls handleEvent on a cleared view model.
        flux.unregister(this)
    }

    val loadingErrorType: LiveData<LoadingErrorTypeEntity>
        get() = _loadingErrorType
    val items: LiveData<List<PublicPlaceCategoryItem>>
        get() = _items

    fun refreshState() {
        updateErrorType()
        _title.setValue(publicPlaceCategoriesStore.state.pageTitle)
        _items.postValue(buildItems())
    }

    fun onBackClick() {
        appNavigationActor.backPressed()
    }

    fun onCategoryClick(item: PublicPlaceCategoryItem) {
        publicPlaceCategoryDetailsActor.openCategoryPage(item.entity.category.id)
    }

    fun onRequestCategories() {
        // The request is asserted non-null, so a retry with no stored request throws.
        publicPlaceCategoriesActor.retry(publicPlaceCategoriesStore.state.request!!)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {

        when (storeChangeEvent.first) {
            // Only events whose first value is 8400 reach onStoreChange.
            8400 -> {
                onStoreChange(storeChangeEvent.second)
            }
        }

    }
}
