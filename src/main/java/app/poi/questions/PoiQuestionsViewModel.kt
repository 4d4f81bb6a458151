/*
 * Holds the questions screen's state as LiveData and turns user actions into calls on actor
 * objects, while the data itself is read from questionAnswerStore. loadQuestions and loadNextPage
 * set a loading flag and ask questionAnswerActor to fetch. When handleEvent later receives an
 * event of group 6800, the results or the error are copied out of the store into LiveData for the
 * fragment. Registration with flux starts in init and ends in onCleared.
 */
package app.poi.questions

import app.store.IntPair

import app.domain.PoiQuestionAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.geo.StringResolver
import app.data.repository.MapEventHandler
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.store.PoiQuestionStateHolder
import app.store.StoreChangeEvent
import app.store.UserSessionState

class PoiQuestionsViewModel(
    private val flux: AppComponent,
    private val questionAnswerStore: PoiQuestionStateHolder,
    private val questionAnswerActor: PoiQuestionAction,
    private val profileActor: ProfileActor,
    private val appNavigationActionCreator: AppNavigationActions,
    private val stringMapper: StringResolver,
    private val userAccountStore: UserSessionState
) : ViewModel(), MapEventHandler {

    private val questions = MutableLiveData<List<PoiQuestionEntity>>()
    /**
     * The first getQuestions call runs loadQuestions once and from then on returns the same
     * questions object, so a rebuilt view gets the cached list without a new request.
     */
    private val questionsSource: MutableLiveData<List<PoiQuestionEntity>> by lazy {
        loadQuestions()
        questions
    }
    private val poiPreview = MutableLiveData<PoiEntity.Preview>()
    private val firstPageError: MutableLiveData<String> = SingleLiveEvent()
    private val generalError: MutableLiveData<String> = SingleLiveEvent()
    private val paginationError: MutableLiveData<String> = SingleLiveEvent()
    private val isLoading = MutableLiveData<Boolean>()
    private val isPaginating = MutableLiveData<Boolean>()
    private val loginRequest = SingleLiveEvent<Int>()

    init {
        flux.register(this)
        requireLoginIfNeeded()
    }

    /**
     * Runs once from init: only a non-premium user whose store state shows a newly submitted
     * answer is sent to login, with 1018 passed as the login point.
     */
    private fun requireLoginIfNeeded() {
        if (userAccountStore.isPremium.not() &&
            questionAnswerStore.state.newQuestionAnswerSubmitted
        ) {
            questionAnswerActor.openAnswerLogin()
            loginRequest.value = 1018
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    /**
     * Starts again from the first page, and the store must already hold selectedPoiToken. Also
     * runs on retry and for event codes 9 and 11.
     */
    fun loadQuestions() {
        isLoading.value = true
        questionAnswerActor.loadQuestions(questionAnswerStore.state.selectedPoiToken!!)
    }

    fun getLoginRequest(): LiveData<Int> {
        return loginRequest
    }

    fun getFirstPageError(): LiveData<String> {
        return firstPageError
    }

    fun isLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getGeneralError(): LiveData<String> {
        return generalError
    }

    fun getPaginationError(): LiveData<String> {
        return paginationError
    }

    fun isPaginating(): LiveData<Boolean> {
        return isPaginating
    }

    /**
     * Needs a loaded first page. Example: with nextPage 3 and isPaginating false, the flag is set
     * and page 3 is requested; a second trigger before the result sees true and returns. A null
     * nextPage ends pagination, and the != true test also covers the initially unset flag.
     */
    fun loadNextPage() {
        val paginationData = questionAnswerStore.state.questionsPaginatedEntity!!.paginationData
        val nextPage = paginationData.nextPage
        if (nextPage != null && isPaginating.value != true) {
            isPaginating.value = true
            questionAnswerActor.loadQuestions(questionAnswerStore.state.selectedPoiToken!!, nextPage)
        }
    }

    fun getQuestions(): LiveData<List<PoiQuestionEntity>> {
        return questionsSource
    }

    fun getPoiPreview(): LiveData<PoiEntity.Preview> {
        return poiPreview
    }

    fun onAnswerToQuestionClicked(poiQuestionEntity: PoiQuestionEntity) {
        questionAnswerActor.openSubmitAnswer(poiQuestionEntity)
    }

    fun onHeaderClicked() {
        appNavigationActionCreator.backPressed()
    }

    fun onQuestionCardClicked(poiQuestionEntity: PoiQuestionEntity) {
        questionAnswerActor.openQuestionDetail(poiQuestionEntity)
    }

    fun onProfileClicked(publicProfileEntity: ProfileSummaryEntity) {
        profileActor.openGeneralProfile(publicProfileEntity.id)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 6800 concern this screen; other second values in that
        // group are ignored.
        if (storeChangeEvent.first != 6800) return

        when (storeChangeEvent.second) {
            3 -> onQuestionsLoadFinished()
            4 -> onQuestionsLoadError()
            9, 11 -> loadQuestions()
        }
    }

    private fun onQuestionsLoadFinished() {
        // Both flags clear because the same event ends a first-page load and a next-page load; the
        // list is replaced by the store's list rather than appended here.
        isLoading.value = false
        isPaginating.value = false
        questions.value = questionAnswerStore.state.questions
        poiPreview.value = questionAnswerStore.state.selectedPoiPreview
    }

    private fun onQuestionsLoadError() {
        isPaginating.value = false
        isLoading.value = false
        // Picks where the error shows. Missing pagination data counts as page 0, so it and page 1
        // go to firstPageError for the full-screen state, while currentPage 2 or higher goes to
        // paginationError, shown with a retry label.
        val currentPage = questionAnswerStore.state.questionsPaginatedEntity?.paginationData?.currentPage ?: 0
        if (currentPage <= 1) {
            firstPageError.value = stringMapper.errorMessage(questionAnswerStore.state.error)
            return
        }
        paginationError.value = stringMapper.errorMessage(questionAnswerStore.state.error)
    }
}
