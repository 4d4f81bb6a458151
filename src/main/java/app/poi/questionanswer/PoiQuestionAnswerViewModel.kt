/*
 * Holds the state of the POI question answer screen and connects it to a store of the flux
 * component. It registers itself as an event handler on creation and unregisters in onCleared, so
 * handleEvent receives store change pairs only in between. submitAnswer marks loading, sends the
 * selected question's id with the answer to the action object, and logs it to analytics. The only
 * reply handled here is the store's error state, which ends loading and emits a resolved error
 * message.
 */
package app.poi.questionanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiQuestionAction
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.store.IntPair
import app.store.PoiQuestionStateHolder
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity

class PoiQuestionAnswerViewModel(
    private val flux: AppComponent,
    private val poiQuestionAnswerStore: PoiQuestionStateHolder,
    private val poiQuestionAnswerActor: PoiQuestionAction,
    private val appNavigationActionCreator: AppNavigationActions,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver
) : ViewModel(), MapEventHandler {

    private val questionLiveData = MutableLiveData<PoiQuestionEntity>()
    /**
     * The store's selected question is copied in once, on the first read of question, and is not
     * refreshed afterwards.
     */
    private val questionObservable: LiveData<PoiQuestionEntity> by lazy {
        loadCurrentQuestion()
    }
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val messageEvent = SingleLiveEvent<String>()

    init {
        flux.register(this)
    }

    private fun loadCurrentQuestion(): MutableLiveData<PoiQuestionEntity> {
        questionLiveData.value = poiQuestionAnswerStore.state.selectedQuestion
        return questionLiveData
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    private fun handleErrorState(changedState: Int) {
        // State 8 carries an error from the store
        if (changedState == 8) {
            // Loading is set back to false only here, on the error state.
            loadingLiveData.value = false
            messageEvent.value = stringMapper.errorMessage(poiQuestionAnswerStore.state.error)
        }
    }
    val errorMessage: LiveData<String>
        get() = messageEvent
    val loading: LiveData<Boolean>
        get() = loadingLiveData
    val question: LiveData<PoiQuestionEntity>
        get() = questionObservable

    fun onCloseClicked() {
        appNavigationActionCreator.backPressed()
    }

    fun submitAnswer(answer: String) {
        loadingLiveData.value = true

        // Throws if the store has no selected question, so a question must be selected before an
        // answer is submitted.
        with(poiQuestionAnswerStore.state.selectedQuestion!!) {
            poiQuestionAnswerActor.submitAnswer(this.id, answer)
            mapAndroidAnalyticsManager.logPromptAnswered(this.id)
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events of the POI question answer store (6800) are handled
        when (storeChangeEvent.first) {
            6800 -> this.handleErrorState(storeChangeEvent.second)
        }
    }
}
