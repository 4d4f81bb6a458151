package ui.transit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.geo.StringResolver
import app.navigation2.PtRoutingActions
import app.res.AppComponent
import app.store.IntPair
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.pt.PtRouteEntity

/**
 * The public-transport routes of the current routing request: asks for them with the enabled
 * modes of the settings store and publishes the routing store's result (code 200, change 7).
 */
class TransitViewModel(
    private val flux: AppComponent,
    private val ptRoutingActions: PtRoutingActions,
    private val stringResolver: StringResolver
) : ViewModel(), MapEventHandler {

    /** NotFound: no route with the chosen modes; NotSupported: no public transport there. */
    enum class ErrorType { NotFound, NotSupported }

    private val disposables = CompositeDisposable()
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableRoutes = MutableLiveData<List<PtRouteEntity>?>()
    val routes: LiveData<List<PtRouteEntity>?> = mutableRoutes
    private val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError
    private val mutableSettingsIcon = MutableLiveData<Boolean>()
    /** True while some mode is switched off in the settings. */
    val settingsIcon: LiveData<Boolean> = mutableSettingsIcon

    init {
        flux.register(this)
        mutableSettingsIcon.value = flux.settingsStore.filters.size < ALL_MODES.size
        if (flux.routingStore.ptRouteResult != null || flux.routingStore.ptRouteError != null) {
            publishResult()
        } else {
            request(flux.settingsStore.filters)
        }
    }

    fun showPtRouteDetail(position: Int) {
        mutableRoutes.value?.getOrNull(position)?.let { ptRoutingActions.showPtDetail(it) }
    }

    /** Asks again with every mode, whatever the settings say. */
    fun showAllRoutes() = request(ArrayList(ALL_MODES))

    /** The settings button: opens the mode settings; a changed mode asks for the routes again. */
    fun reloadRoutes() = ptRoutingActions.openPtSettings()

    private fun request(modes: ArrayList<String>) {
        val routingData = flux.routingStore.routingData ?: return
        mutableLoading.postValue(true)
        ptRoutingActions.requestPtRoute(disposables, routingData, modes)
    }

    fun errorMessage(thr: Throwable?): String? = thr?.let { stringResolver.errorMessage(it as? Exception) }

    fun errorType(exception: ServerException): ErrorType? = when (exception.code) {
        404 -> ErrorType.NotFound
        400 -> ErrorType.NotSupported
        else -> null
    }

    private fun publishResult() {
        mutableLoading.postValue(false)
        mutableError.postValue(flux.routingStore.ptRouteError)
        mutableRoutes.postValue(flux.routingStore.ptRouteResult?.routeEntities)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when {
            storeChangeEvent.first == 200 && storeChangeEvent.second == 7 -> publishResult()
            storeChangeEvent.first == 1500 && storeChangeEvent.second in PT_MODE_KEY_CODES -> {
                mutableSettingsIcon.postValue(flux.settingsStore.filters.size < ALL_MODES.size)
                request(flux.settingsStore.filters)
            }
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    private companion object {
        val ALL_MODES = listOf("taxi", "bus", "metro")
        val PT_MODE_KEY_CODES = listOf("KEY_PT_ROUTE_WITH_TAXI", "KEY_PT_ROUTE_WITH_BUS", "KEY_PT_ROUTE_WITH_METRO")
            .map { it.hashCode() }
    }
}
