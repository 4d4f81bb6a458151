/*
 * Holds the state of the contribute screen and turns user actions into calls on actors plus
 * analytics logs. On construction it registers with the dispatcher, publishes the cached profile,
 * and asks for the editable profile and the recommendations. Stores then report changes through
 * handleEvent as an IntPair of source and event type; the handlers read the stores and push
 * results into LiveData. Actions that need a premium account post a PROFILE_REQUIRED_ code
 * instead, which opens login in the fragment. Once the account store reports the matching
 * retryCount, the same action runs again. onCleared unregisters.
 */
package contribute

import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.domain.MissingPlacePresenter
import app.domain.PoiActor
import app.domain.PoiReviewActor
import app.contributions.ContributionsViewModel
import app.geo.StringResolver
import app.history4.AppStateSource
import app.inlineicon.InlineIcon
import app.livedata.SingleLiveEvent
import app.login.ProfileActor
import app.map.ImageUploadActionCreator
import app.navigation.session.RouteFeedbackViewModel
import app.res.AppComponent
import app.search3.ContributeItemMapper
import app.store.ConfigState
import app.store.ContributionsStore
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.ProfileStateHolder
import app.store.UserSessionState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.store.appnavigation.AppState
import javax.inject.Inject

class ContributeViewModel @Inject constructor(
    private val flux: AppComponent,
    private val profileActor: ProfileActor,
    private val poiActor: PoiActor,
    private val poiReviewActor: PoiReviewActor,
    private val contributionsActor: ContributionsViewModel,
    private val stringMapper: StringResolver,
    private val feedbackActor: RouteFeedbackViewModel,
    private val addEditMissingPlaceActor: MissingPlacePresenter,
    private val uploadImageActor: ImageUploadActionCreator,
    private val locationStore: NavigationLocationSource,
    private val contributionsStore: ContributionsStore,
    private val profileStore: ProfileStateHolder,
    private val userAccountStore: UserSessionState,
    private val appNavigationStore: AppStateSource,
    private val analyticsManager: AnalyticsTracker,
    private val contributeItemMapper: ContributeItemMapper,
    private val appConfigStore: ConfigState
) : ViewModel(), MapEventHandler {

    /**
     * One list is reused. It is cleared and refilled on every update, and a copy of it is
     * posted each time.
     */
    private val items = ArrayList<PoiListItem>()

    /**
     * _contributions, _profile and _empty are plain MutableLiveData, so each new observer receives
     * their latest value immediately.
     */
    private val _contributions = MutableLiveData<List<PoiListItem>>()
    private val _profile = MutableLiveData<ProfileEntity?>()
    private val _message = SingleLiveEvent<String>()
    private val _registerRequest = SingleLiveEvent<Boolean>()
    private val _loading = SingleLiveEvent<Boolean>()
    private val _errorCode = SingleLiveEvent<Int>()
    private val _dialogs = SingleLiveEvent<Pair<String, Boolean>>()
    private val _searchQuery = SingleLiveEvent<String>()
    private val _empty = MutableLiveData<Boolean>()
    private val _dynamicActionEvent = SingleLiveEvent<DynamicAction>()

    val contributions: LiveData<List<PoiListItem>> get() = _contributions
    val empty: LiveData<Boolean> get() = _empty
    val profile: LiveData<ProfileEntity?> get() = _profile
    val message: LiveData<String> get() = _message
    val registerRequest: LiveData<Boolean> get() = _registerRequest
    val loading: LiveData<Boolean> get() = _loading
    val errorCode: LiveData<Int> get() = _errorCode
    val dialogs: LiveData<Pair<String, Boolean>> get() = _dialogs
    val searchQuery: LiveData<String> get() = _searchQuery
    val dynamicAction: LiveData<DynamicAction> get() = _dynamicActionEvent

    /**
     * Registration comes first, so events raised by the loads below reach handleEvent.
     */
    init {
        flux.register(this)
        updateProfile()
        profileActor.loadEditProfile()
        refreshContributions()
    }

    /**
     * Unregisters so the dispatcher stops calling into a cleared view model.
     */
    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun sendPhotoUpload(poi: PoiEntity.Preview) {
        uploadImageActor.openPoiAddImage(poi.id)
        analyticsManager.logStoryReplay()
    }

    /**
     * Non-premium users get code 1022; after login, account event 8 with retryCount 1022 calls
     * this method again, and it then reaches location picking.
     */
    fun onLoginRequired() {
        analyticsManager.logExitScreen()
        if (!userAccountStore.isPremium) {
            _errorCode.postValue(PROFILE_REQUIRED_LOGIN)
        } else {
            addEditMissingPlaceActor.startPickLocationForInitialize()
        }
    }

    fun ratePoi(poi: PoiEntity.Preview, rating: Float) {
        // The rating is truncated, not rounded: 3.7 becomes 3.
        poiReviewActor.goToContributeMore(poi, rating.toInt())
        analyticsManager.logTripMerged()
    }

    fun trackContributeClick() {
        analyticsManager.logAudioStarted()
    }

    fun openProfile(url: String? = null) {
        analyticsManager.logBackgroundEntered()
        profileActor.openContributions(url)
    }

    fun editMissingPlace(poiEntity: PoiEntity.Preview, placeName: String?) {
        // This config flag is passed as the last argument of onEditLocationPicked.
        val enableFullLoginNeeded = appConfigStore.isLoginOptionalForAddEditPOI
        addEditMissingPlaceActor.onEditLocationPicked(
            poiEntity.id,
            poiEntity.location!!.let {
                LatLngEntity(
                    it.latitude(),
                    it.longitude()
                )
            },
            placeName, false, enableFullLoginNeeded
        )
        analyticsManager.logUserId(placeName)
    }

    fun refreshContributions() {
        // It is set with value, not postValue, so callers must be on the main thread; store events
        // 5 and 6 reset it.
        _loading.value = true
        contributionsActor.loadRecommends()
    }

    fun onRegisterRequired() {
        analyticsManager.logMapUpdated()
        if (!userAccountStore.isPremium) {
            _errorCode.postValue(PROFILE_REQUIRED_REGISTER)
        } else {
            feedbackActor.startPickLocation()
        }
    }

    /**
     * Events 5 and 7 both rebuild the list, but only 5 and 6 clear loading. Event 8 shows the
     * error and sends currentCategory to the fragment, where the !! throws if it is null. Events
     * 18 and 21 reload.
     */
    private fun onStoreContributionsChanged(eventType: Int) {
        when (eventType) {
            5 -> {
                updateContributions(contributionsStore.recommendations.orEmpty())
                _loading.value = false
            }
            6 -> {
                _message.value = stringMapper.errorMessage(contributionsStore.error)
                _loading.value = false
            }
            7 -> {
                updateContributions(contributionsStore.recommendations.orEmpty())
            }
            8 -> {
                _message.value = stringMapper.errorMessage(contributionsStore.error)
                _searchQuery.value = contributionsStore.currentCategory!!
            }

            18, 21 -> {
                refreshContributions()
            }
        }
    }

    private fun onLocationChanged(eventType: Int) {
        when (eventType) {
            7 -> refreshContributions()
        }
    }

    /**
     * Events 2, 5, 8 and 9 copy the store's profile as is, including null; event 3 shows the
     * profile error only while the current app state is ContributeTab.
     */
    private fun onNavigationChanged(eventType: Int) {
        when (eventType) {
            2 -> {
                _profile.value = profileStore.profile
            }

            3 -> {
                val appState = appNavigationStore.getCurrentStateItem().state
                if (appState == AppState.ContributeTab)
                    _message.value = stringMapper.errorMessage(profileStore.error)
            }

            5, 8, 9 -> {
                _profile.value = profileStore.profile
            }
        }
    }

    private fun onProfileStoreChanged(eventType: Int) {
        if (eventType == 2) {
            refreshContributions()
        }
    }

    /**
     * Event 6 asks the fragment to close the screen. Event 8 repeats the action whose code matches
     * retryCount: 1021 reloads the profile and list, 1023 reruns onRegisterRequired, 1022 reruns
     * onLoginRequired. The codes differ, so at most one branch runs.
     */
    private fun onUserAccountChanged(eventType: Int) {
        if (eventType == 6) {
            _registerRequest.value = true
            return
        }
        if (eventType == 8) {
            if (userAccountStore.retryCount == PROFILE_REQUIRED_UPDATE) {
                updateProfile()
                profileActor.loadEditProfile()
                refreshContributions()
            }
            if (userAccountStore.retryCount == PROFILE_REQUIRED_REGISTER) {
                onRegisterRequired()
            }
            if (userAccountStore.retryCount == PROFILE_REQUIRED_LOGIN) {
                onLoginRequired()
            }
        }
    }

    /**
     * Here code 1021 is sent for non-premium users, and after login it triggers a full reload
     * rather than opening the profile.
     */
    fun onContributeClick() {
        if (userAccountStore.isPremium) {
            analyticsManager.logTrackingStarted()
            profileActor.openOwnProfile()
        } else {
            _errorCode.postValue(PROFILE_REQUIRED_UPDATE)
        }
    }

    fun ratePoiFromList(poi: PoiEntity.Preview, rating: Float) {
        poiReviewActor.goToContributeMore(poi, rating.toInt())
        analyticsManager.logConfirm()
    }

    /**
     * The profile is refreshed before the list is rebuilt. With three recommendations the list is
     * a spacer plus the mapped items; with none it is empty and empty becomes true. The emptiness
     * check reads the store, which is also where every caller here gets the argument.
     */
    private fun updateContributions(recommendations: List<ContributeRecommendEntity>) {
        items.clear()
        updateProfile()

        if (!contributionsStore.recommendations.isNullOrEmpty()) {
            items.add(PoiListItem.SpacerItem)
            items.addAll(contributeItemMapper.toItems(recommendations))
        }

        // A copy is posted because items is cleared and refilled on the next update, while the
        // adapter keeps the submitted list for diffing.
        _contributions.value = items.toList()
        _empty.value = items.isEmpty()
    }

    /**
     * For premium users, the store's profile is used, falling back to the account's own profile.
     * If both are null, the previous value stays. Non-premium users always get null, which shows
     * the login prompt.
     */
    private fun updateProfile() {
        if (userAccountStore.isPremium) {
            val profile = profileStore.profile
                ?: userAccountStore.userAccount?.profile
            if (profile != null) {
                _profile.value = profile
            }
            return
        }
        _profile.value = null
    }

    fun openPoiDetail(poi: PoiEntity.Preview) {
        poiActor.openPoiDetails(poi, locationStore.location)
        analyticsManager.logBackgroundExited()
    }

    fun onRecommendationClick(contribute: PoiListItem.Selectable) {
        // The item is marked selected in the list right away, before the deletion is requested.
        _dialogs.value = contribute.id to true
        contributionsActor.deleteRecommend(contribute.id)
        analyticsManager.logAppPaused()
    }

    // Dispatches a store change to the handler of the store that sent it
    override fun handleEvent(eventInfo: IntPair) {
        // The first value picks the handler and the second is passed on as its event type; unknown
        // sources are ignored.
        when (eventInfo.first) {
            4100 -> onNavigationChanged(eventInfo.second)
            2300 -> onUserAccountChanged(eventInfo.second)
            1700 -> onStoreContributionsChanged(eventInfo.second)
            4850 -> onProfileStoreChanged(eventInfo.second)
            5700 -> onLocationChanged(eventInfo.second)
        }
    }

    fun answerYesNo(questionItem: PoiListItem.TextQuestionItem, answer: Boolean) {
        analyticsManager.logRouteReset()
        // The answer is sent as a temporary entity carrying the question's id, text and poi, with
        // null as the last field.
        contributionsActor.tempAnswerYesNoQuestion(
            ContributeYesNoQuestionEntity(
                questionItem.id,
                questionItem.questionText,
                answer,
                questionItem.poi,
                null
            )
        )
    }

    fun onInlineIconClick(poiEntity: PoiEntity.Preview, inlineIcon: InlineIcon) {
        // The tap is always logged, but an action is emitted only when the icon has a click
        // action.
        analyticsManager.logSuggestionTapped(
            inlineIcon.id,
            "contribute_tab",
            poiEntity.id
        )
        val clickAction = inlineIcon.clickAction
        if (clickAction != null) {
            _dynamicActionEvent.value = clickAction
        }
    }

    /**
     * These codes serve both as the error code sent to the fragment and as the retryCount values
     * checked in onUserAccountChanged.
     */
    companion object {
        private const val PROFILE_REQUIRED_UPDATE = 1021
        private const val PROFILE_REQUIRED_LOGIN = 1022
        private const val PROFILE_REQUIRED_REGISTER = 1023
    }
}
