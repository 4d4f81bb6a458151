/*
 * Holds the yes/no contribution screen's state as LiveData taken from ContributionsStore, and
 * sends the user's answer through the contributions actor. It registers with AppComponent when
 * created and unregisters in onCleared. While it is registered, handleEvent receives store events
 * and updates the question, loading and error LiveData. submitAnswer turns loading on, and a later
 * store event turns it off again.
 */
package app.injection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.contributions.ContributionsViewModel as ContributionsActor
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.geo.StringResolver
import app.location3.AppNavigationActions as AppNavigationActionCreator
import app.res.AppComponent
import app.store.IntPair
import app.store.ContributionsStore
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity

class ContributeYesNoViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val contributionsStore: ContributionsStore,
    private val contributionsActor: ContributionsActor,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val androidAnalyticsManager: AnalyticsTracker
) : ViewModel(), MapEventHandler {

    private val questionLiveData = MutableLiveData<ContributeYesNoQuestionEntity>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val errorMessageLiveData = MutableLiveData<String>()

    init {
        flux.register(this)
        // The question is read once at construction, so the screen has content before any store
        // event arrives.
        loadQuestion()
    }

    private fun loadQuestion() {
        questionLiveData.value = contributionsStore.state.contributeYesNoQuestionEntity
    }

    public override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun getQuestion(): LiveData<ContributeYesNoQuestionEntity> = questionLiveData

    fun getLoading(): LiveData<Boolean> = loadingLiveData

    fun getErrorMessage(): LiveData<String> = errorMessageLiveData

    fun submitAnswer(answer: Boolean, text: String?) {
        androidAnalyticsManager.logMapExported()

        loadingLiveData.value = true
        // Sends a copy of the store's current question in which only answer and description are
        // replaced, so every other field goes along unchanged; the store must still hold a
        // question, or the !! throws.
        contributionsActor.answerYesNoQuestion(contributionsStore.state.contributeYesNoQuestionEntity!!.copy(answer = answer, description = text))
    }

    fun navigateBack() {
        appNavigationActionCreator.backPressed()
    }

    private fun onStoreChanged(changeType: Int) {
        when (changeType) {
            // 20 republishes the store's question, 21 only clears loading, and 22 clears loading
            // and posts an error text built from the store's exception.
            20 -> {
                questionLiveData.value = contributionsStore.state.contributeYesNoQuestionEntity
            }
            21 -> {
                loadingLiveData.value = false
            }
            22 -> {
                loadingLiveData.value = false
                errorMessageLiveData.value = stringMapper.errorMessage(contributionsStore.state.exception)
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 1700 are handled; all others are ignored.
        when (storeChangeEvent.first) {
            1700 -> onStoreChanged(storeChangeEvent.second)
        }
    }
}
