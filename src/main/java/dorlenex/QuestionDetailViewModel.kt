/*
 * Keeps the question detail screen's state by turning change events from the question/answer store
 * into LiveData the fragment watches. It registers with flux in init and unregisters in onCleared,
 * and in between handleEvent receives IntPair events and reacts only to those whose first value is
 * 6800. User actions go to the question, profile and navigation actors, and flags and reports are
 * also logged through mapAndroidAnalyticsManager. The first answer load waits until
 * getQuestionLiveData is first read. Errors, toasts and the login prompt go out through
 * SingleLiveEvent, while the data and loading flags use MutableLiveData.
 */
package dorlenex

import app.domain.PoiQuestionAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.res.AppComponent
import app.res.StringResources
import app.store.PoiQuestionStateHolder
import app.store.IntPair
import app.store.UserSessionState
import app.geo.StringResolver

class QuestionDetailViewModel(
    private val flux: AppComponent,
    private val questionAnswerStore: PoiQuestionStateHolder,
    private val questionAnswerActor: PoiQuestionAction,
    private val profileActor: ProfileActor,
    private val appNavigationActionCreator: AppNavigationActions,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver,
    private val userAccountStore: UserSessionState
) : ViewModel(), MapEventHandler {

    private val questionLiveData = MutableLiveData<PoiQuestionEntity>()
    /**
     * The first read of getQuestionLiveData runs loadAnswers once and returns questionLiveData;
     * later reads return the same object and start no new load.
     */
    private val questionLazy by lazy {
        loadAnswers()
        return@lazy questionLiveData
    }
    private val previewLiveData = MutableLiveData<PoiEntity.Preview>()

    private val answersLiveData = MutableLiveData<List<PoiAnswerEntity>>()
    private val firstPageError = SingleLiveEvent<String>()
    private val toastMessage = SingleLiveEvent<String>()
    private val paginationError = SingleLiveEvent<String>()

    private val loadingState = MutableLiveData<Boolean>()
    private val paginationLoading = MutableLiveData<Boolean>()
    private val retryEvent = SingleLiveEvent<Int>()

    /**
     * Registration happens here so the results of loads started later reach handleEvent; the login
     * check can emit retryEvent before the fragment observes anything.
     */
    init {
        flux.register(this)
        checkLoginRequired()
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun getAnswersLiveData(): LiveData<List<PoiAnswerEntity>> {
        return answersLiveData
    }

    fun getFirstPageError(): LiveData<String> {
        return firstPageError
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    fun getPaginationError(): LiveData<String> {
        return paginationError
    }

    fun getPaginationLoading(): LiveData<Boolean> {
        return paginationLoading
    }

    fun getPreviewLiveData(): LiveData<PoiEntity.Preview> {
        return previewLiveData
    }

    fun getQuestionLiveData(): MutableLiveData<PoiQuestionEntity> {
        return questionLazy
    }

    fun getRetryEvent(): LiveData<Int> {
        return retryEvent
    }

    fun getToastMessage(): LiveData<String> {
        return toastMessage
    }

    /**
     * Needs the paginated entity and the selected question in the store. When nextPage is null,
     * for example after the last page, no request is made and paginationLoading stays as it was.
     */
    fun loadNextAnswersPage() {
        val paginationData = questionAnswerStore.state.questionAnswersPaginatedEntity!!
        paginationData.paginationData.nextPage?.let {
            paginationLoading.value = true
            val question = questionAnswerStore.state.selectedQuestion!!
            questionAnswerActor.loadQuestionDetail(question.id, it)
        }
    }

    /**
     * Uses the selected question's id and falls back to the deep-link id, so at least one of the
     * two must be set.
     */
    fun loadAnswers() {
        loadingState.value = true
        questionAnswerActor.loadQuestionDetail(
            questionAnswerStore.state.selectedQuestion?.id ?: questionAnswerStore.state.deepLinkQuestionId!!
        )
    }

    fun likeAnswer(answer: PoiAnswerEntity) {
        questionAnswerActor.flagAnswer(answer.id)
        mapAndroidAnalyticsManager.logAppTag(answer.id)
    }

    fun openProfile(profile: ProfileSummaryEntity) {
        profileActor.openGeneralProfile(profile.id)
    }

    fun openNavigation() {
        appNavigationActionCreator.backPressed()
    }

    fun voteQuestion() {
        val question = questionAnswerStore.state.selectedQuestion!!
        questionAnswerActor.openSubmitAnswer(question)
    }

    fun reportQuestion() {
        val id = questionAnswerStore.state.selectedQuestion!!.id
        questionAnswerActor.flagQuestion(id)
        mapAndroidAnalyticsManager.logCouponApplied(id)
    }

    /**
     * Does nothing when the question has no author profile or the profile has no id.
     */
    fun openQuestionAuthorProfile() {
        val question = questionAnswerStore.state.selectedQuestion!!
        question.profile?.id?.let {
            profileActor.openGeneralProfile(it)
        }
    }

    /**
     * Acts only for users who are not premium and only after a new answer was submitted. It opens
     * the answer login and emits 1019, which the fragment uses as the login point. It runs in init
     * and again on event 9.
     */
    private fun checkLoginRequired() {
        if (!userAccountStore.isPremium()) {
            if (questionAnswerStore.state.newQuestionAnswerSubmitted) {
                questionAnswerActor.openAnswerLogin()
                retryEvent.value = 1019
            }
        }
    }

    /**
     * Events whose first value is not 6800 are ignored. On 6 both loading flags are cleared and
     * the question, preview and answers are copied from the store. On 7 the flags are cleared and
     * the error goes by page: a currentPage of null, 0 or 1 gives firstPageError, while 3 gives
     * paginationError, whose snackbar retries the next page. On 9 answers reload from the first
     * page and login is checked again. On 12 the fixed report-submitted message is shown. On 13
     * the store's error message is shown.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 6800) {
            when (storeChangeEvent.second) {
                6 -> {
                    loadingState.value = false
                    paginationLoading.value = false
                    questionLiveData.value = questionAnswerStore.state.selectedQuestion
                    previewLiveData.value = questionAnswerStore.state.selectedPoiPreview
                    answersLiveData.value = questionAnswerStore.state.answers
                }
                7 -> {
                    loadingState.value = false
                    paginationLoading.value = false
                    val paginationData = questionAnswerStore.state.questionAnswersPaginatedEntity
                    if ((paginationData?.paginationData?.currentPage ?: 0) <= 1) {
                        firstPageError.value =
                            stringMapper.errorMessage(questionAnswerStore.state.error)
                    } else {
                        paginationError.value =
                            stringMapper.errorMessage(questionAnswerStore.state.error)
                    }
                }
                9 -> {
                    loadAnswers()
                    checkLoginRequired()
                }
                12 -> {
                    toastMessage.value = stringMapper.getString(StringResources.reportSubmitted)
                }
                13 -> {
                    toastMessage.value =
                        stringMapper.errorMessage(questionAnswerStore.state.error)
                }
            }
        }
    }
}
