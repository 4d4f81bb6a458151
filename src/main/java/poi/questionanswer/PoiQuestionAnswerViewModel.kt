/*
 * Supports the question form with a submitting flag, error messages and an input placeholder. It
 * registers with the flux component on creation and unregisters in onCleared. submitQuestion sets
 * submitting, sends the question with the selected POI token through the actor and calls
 * logCouponCode with that token. A store event with first value 6800 and code 10 clears submitting
 * and posts an error message built from the store error.
 */
package poi.questionanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiQuestionAction
import app.geo.StringResolver
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.PoiDetailsState
import app.store.PoiQuestionStateHolder
import ir.obredex.domain.entity.poi.PoiEntity
import app.livedata.SingleLiveEvent

class PoiQuestionAnswerViewModel(
    private val flux: AppComponent,
    private val poiQuestionAnswerStore: PoiQuestionStateHolder,
    private val poiStore: PoiDetailsState,
    private val poiQuestionAnswerActor: PoiQuestionAction,
    private val appNavigationActionCreator: AppNavigationActions,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver,
) : ViewModel(), MapEventHandler {

    private val _submitting: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _errorMessage: MutableLiveData<String> = SingleLiveEvent<String>()
    private val _placeholder = MutableLiveData<String>()
    /**
     * The first read computes the placeholder. If the current POI is not a Details entity with the
     * selected token as its id, nothing is posted and the LiveData stays empty.
     */
    val placeholder: MutableLiveData<String> by lazy {
        computePlaceholder()
    }

    init {
        flux.register(this)
    }

    val submitting: LiveData<Boolean>
        get() = _submitting
    val errorMessage: LiveData<String>
        get() = _errorMessage

    fun onBackClick() {
        appNavigationActionCreator.backPressed()
    }

    fun submitQuestion(question: String) {
        _submitting.postValue(true)
        // Throws if no POI token is selected, after submitting has already been posted as true.
        val id = poiQuestionAnswerStore.state.selectedPoiToken!!
        poiQuestionAnswerActor.submitQuestion(id, question)
        mapAndroidAnalyticsManager.logCouponCode(id)

    }

    public override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    private fun computePlaceholder(): MutableLiveData<String> {
        val currentPoi = poiStore.poi
        if ((currentPoi as? PoiEntity.Details)?.id == poiQuestionAnswerStore.state.selectedPoiToken!!) {
            // Falls back to the default string resource when the POI has no question-answer data
            // or no placeholder.
            val placeholderText = (poiStore.poi as PoiEntity.Details).questionAnswer?.placeholder
                ?: stringMapper.getString(StringResources.poi_question_default_placeholder)
            _placeholder.postValue(placeholderText)
        }
        return _placeholder
    }

    private fun handleStoreChange(it: Int) {
        when (it) {
            // Only code 10 is handled. It ends the submitting state and reports the store error.
            10 -> {
                _submitting.postValue(false)
                _errorMessage.postValue(stringMapper.errorMessage(poiQuestionAnswerStore.state.error))
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {

        when (storeChangeEvent.first) {
            // Only events whose first value is 6800 reach handleStoreChange.
            6800 -> {
                handleStoreChange(storeChangeEvent.second)
            }
        }

    }
}
