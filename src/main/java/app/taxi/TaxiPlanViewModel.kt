/*
 * Bridges the flux store to the taxi plan screen. It registers with AppComponent on creation and
 * unregisters in onCleared. It turns store events into LiveData for plans, loading, connection
 * error and no taxi. When the routing store holds no plans, it asks OnlineTaxiActionCreator to
 * fetch them.
 */
package app.taxi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.onlinetaxi.OnlineTaxiActionCreator
import app.res.AppComponent
import app.store.IntPair
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

class TaxiPlanViewModel(
    private val onlineTaxiActionCreator: OnlineTaxiActionCreator,
    private val flux: AppComponent
) : ViewModel(), MapEventHandler {
    init {
        flux.register(this)
    }

    private val mutableTaxiPlans = MutableLiveData<List<TaxiPlanEntity>>()
    val taxiPlans: MutableLiveData<List<TaxiPlanEntity>> = mutableTaxiPlans
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableConnectionError = MutableLiveData<Boolean>()
    val connectionError: LiveData<Boolean> = mutableConnectionError
    private val mutableTaxiNotAvailable = MutableLiveData<Boolean>()
    val taxiNotAvailable: LiveData<Boolean> = mutableTaxiNotAvailable

    private fun handleStoreEvent(
        code: Int
    ) {
        // Codes other than 10 to 13 are ignored. For 12 and 13, loading is cleared at once with
        // setValue while the flag is posted, so loading turns false before the flag appears.
        when (code) {
            // loading started
            10 -> {
                mutableLoading.postValue(true)
            }
            // plans retrieved
            11 -> {
                // Reads the now-filled plans back from the routing store and posts them.
                requestRoutingData()
                mutableLoading.postValue(false)
            }
            // connection error
            12 -> {
                mutableLoading.value = false
                mutableConnectionError.postValue(true)
            }
            // no taxi available
            13 -> {
                mutableLoading.value = false
                mutableTaxiNotAvailable.postValue(true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun onRetry() {
        mutableConnectionError.value = false
        mutableLoading.postValue(true)
        onlineTaxiActionCreator.fetchTaxiPlans(flux.routingStore.routingData)
    }

    fun requestRoutingData() {
        val plans = flux.routingStore.taxiPlans
        if (plans == null) {
            // With no cached plans the routing data must be present, or !! throws.
            val routingRequest = flux.routingStore.routingData!!
            onlineTaxiActionCreator.fetchTaxiPlans(routingRequest)
        } else {
            mutableTaxiPlans.postValue(flux.routingStore.taxiPlans)
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 200 reach handleStoreEvent.
        if (storeChangeEvent.first == 200) {
            handleStoreEvent(storeChangeEvent.second)
        }
    }
}
