/*
 * Exposes a general profile and its user contributions section as LiveData, and turns UI clicks
 * into actor calls and analytics. Requests go out through actors, and results come back as store
 * change events through handleEvent. The view model then reads profileStore.state and republishes
 * it. It registers with flux on creation and unregisters in onCleared. One-shot messages and links
 * use SingleLiveEvent, while lasting state uses MutableLiveData.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.domain.PoiActor
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.login.UserAccountInteractor
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.ProfileStateHolder
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.ProfileActionItem
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiEntity

class ProfileViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val profileActor: ProfileActor,
    private val appNavigationActionCreator: AppNavigationActions,
    private val userAccountActor: UserAccountInteractor,
    private val profileStore: ProfileStateHolder,
    private val analyticsManager: AnalyticsTracker,
    private val poiActor: PoiActor,
    private val locationStore: NavigationLocationSource,
) : ViewModel(), MapEventHandler {
    /**
     * Trims the full name first. A null or blank name, for example "  ", which trims to empty,
     * falls back to the generic contributions title; any other name is formatted into the titled
     * variant.
     */
    private fun getDisplayName(generalProfile: GeneralProfileEntity): String {
        val displayName = generalProfile.fullName?.trim().orEmpty()
        return if (displayName.isEmpty()) {
            stringMapper.getString(StringResources.user_contributions_title)
        } else {
            stringMapper.formatString(StringResources.user_contributions_title_with_name, displayName)
        }
    }

    private val profileLiveData = MutableLiveData<GeneralProfileEntity>()
    /**
     * Lazily created, so the first read of profile triggers loadProfile; constructing the view
     * model alone sends no request.
     */
    private val profileLazy: LiveData<GeneralProfileEntity> by lazy { initProfileLiveData() }
    private val loadingErrorLiveData = MutableLiveData<LoadingErrorTypeEntity>()
    private val toastMessageEvent = SingleLiveEvent<String>()
    private val openLink = SingleLiveEvent<String>()
    private val openChromeTab = SingleLiveEvent<String>()
    private val userIdMessageEvent = SingleLiveEvent<String>()
    private val contributionsStateLiveData = MutableLiveData<ProfileContributionsState>()

    init {
        flux.register(this)
    }

    private fun initProfileLiveData() = profileLiveData.also {
        loadProfile()
    }

    /**
     * Marks the screen as loading, then asks the actor for the selected profile; the result
     * arrives as store change 12 or 13. selectedGeneralProfileId must already be set in the store,
     * or the !! throws.
     */
    fun loadProfile() {
        loadingErrorLiveData.value = LoadingErrorTypeEntity.Loading
        val profileId = profileStore.state.selectedGeneralProfileId!!
        profileActor.getGeneralProfile(profileId)
    }

    val profile: LiveData<GeneralProfileEntity>
        get() = profileLazy

    val loadingError: LiveData<LoadingErrorTypeEntity>
        get() = loadingErrorLiveData

    val toastMessage: LiveData<String>
        get() = toastMessageEvent

    val openLinkEvent: LiveData<String>
        get() = openLink

    val openChromeTabEvent: LiveData<String>
        get() = openChromeTab

    val userIdMessage: LiveData<String>
        get() = userIdMessageEvent

    val contributionsState: LiveData<ProfileContributionsState>
        get() = contributionsStateLiveData

    /**
     * Returns early when no profile is loaded, when the profile is the viewer's own, or when a
     * page is already in flight. With no contributions yet it requests page 1; otherwise it
     * follows pagination.nextPage and stops once that is null.
     */
    fun loadContributions() {
        val state = profileStore.state
        val profile = state.generalProfileEntity
        if (profile == null || profile.isOwner || state.userContributionsLoading) return
        val userId = state.selectedGeneralProfileId ?: return
        val nextPage = if (state.userContributions.isEmpty()) {
            1
        } else {
            state.userContributionsPagination?.nextPage ?: return
        }
        profileActor.getUserContributions(userId, nextPage)
    }

    /**
     * Uses the same guards as loadContributions but only ever follows pagination.nextPage, so it
     * does nothing until a first page has set pagination.
     */
    fun loadNextPage() {
        val state = profileStore.state
        val profile = state.generalProfileEntity
        if (profile == null || profile.isOwner || state.userContributionsLoading) return
        val userId = state.selectedGeneralProfileId ?: return
        val nextPage = state.userContributionsPagination?.nextPage ?: return
        profileActor.getUserContributions(userId, nextPage)
    }

    fun onEditProfileClicked() {
        profileActor.openEditProfile()
        analyticsManager.logRevenue()
    }

    fun onLogoutClicked() {
        userAccountActor.logout(io.reactivex.disposables.CompositeDisposable())
        analyticsManager.logLinkClosed()
    }

    /**
     * Logs the action before dispatching on its type string, so unknown types are logged and
     * otherwise ignored; both link types require non-null data.
     */
    fun onProfileActionClicked(profileAction: ProfileActionItem) {
        val generalProfileId = profileStore.state.generalProfileEntity!!.id
        analyticsManager.logTripStart(generalProfileId, profileAction.type, profileAction.data)
        when (profileAction.type) {
            "goto_edit" -> profileActor.openEditProfile()
            "open_chrome_tab" -> openChromeTab.value = profileAction.data!!
            "goto_contributions" -> profileActor.openContributeTabFromMenu()
            "open_link" -> openLink.value = profileAction.data!!
        }
    }

    fun openNavigation() {
        appNavigationActionCreator.backPressed()
    }

    /**
     * Requires a loaded profile; it posts the formatted copied-ID message for the UI to show.
     */
    fun onCopyIdClicked() {
        val generalProfile = profileStore.state.generalProfileEntity!!
        analyticsManager.logEventTag(generalProfile.id)
        userIdMessageEvent.value = stringMapper.formatString(StringResources.user_id_copied, generalProfile.id)
    }

    fun onShareProfileClicked() {
        val userId = profileStore.state.selectedGeneralProfileId!!
        profileActor.reportUser(userId)
        analyticsManager.logBadgeShown(userId)
    }

    fun onPoiSelected(poi: PoiEntity) {
        // When no profile ID is selected, it is logged as an empty string.
        analyticsManager.logHistoryAdded(poi.id, profileStore.state.selectedGeneralProfileId ?: "")
        poiActor.onPoiSelected(poi, locationStore.location)
    }

    /**
     * Maps profile-store change codes to LiveData updates; any code not listed is ignored.
     */
    private fun handleStoreChange(changeType: Int) {
        when (changeType) {
            // Profile loaded
            12 -> {
                loadingErrorLiveData.value = LoadingErrorTypeEntity.Gone
                profileLiveData.value = profileStore.state.generalProfileEntity
                updateContributionsState()
            }
            // Profile load error
            13 -> {
                // A NetworkException maps to InternetError; any other error, including null, maps
                // to ServerError.
                loadingErrorLiveData.value = if (profileStore.state.profileError is NetworkException) {
                    LoadingErrorTypeEntity.InternetError
                } else {
                    LoadingErrorTypeEntity.ServerError
                }
            }
            14 -> {
                toastMessageEvent.value = stringMapper.getString(StringResources.share_successful)
            }
            15 -> {
                toastMessageEvent.value = stringMapper.errorMessage(profileStore.state.profileError)
            }
            // User contributions cleared
            11 -> {
                contributionsStateLiveData.value = ProfileContributionsState()
            }
            // User contributions changed
            17,
            18,
            19,
            -> updateContributionsState()
            // Only refresh an already shown profile when it belongs to the current user
            5, 8, 9 -> {
                // If no profile has been published yet, or the shown one belongs to someone else,
                // the update is dropped and the view keeps its current content.
                val currentProfile = profileLiveData.value
                if (currentProfile != null && currentProfile.isOwner) {
                    loadingErrorLiveData.value = LoadingErrorTypeEntity.Gone
                    profileLiveData.value = profileStore.state.generalProfileEntity
                }
            }
        }
    }

    /**
     * The owner's profile, or a missing one, gets the default hidden state; any other profile gets
     * a visible section titled by getDisplayName.
     */
    private fun updateContributionsState() {
        val state = profileStore.state
        val profile = state.generalProfileEntity
        if (profile == null || profile.isOwner) {
            contributionsStateLiveData.value = ProfileContributionsState()
            return
        }
        val contributions = state.userContributions
        // Loading also shows before any page has been requested. With an empty list, null
        // pagination and no error, loading is true even while userContributionsLoading is false.
        val shouldShowLoading = contributions.isEmpty() &&
            state.userContributionsPagination == null &&
            state.userContributionsError == null
        contributionsStateLiveData.value = ProfileContributionsState(
            visible = true,
            sectionTitle = getDisplayName(profile),
            contributions = contributions,
            loading = state.userContributionsLoading || shouldShowLoading,
            errorMessage = state.userContributionsError?.let(stringMapper::errorMessage),
        )
    }

    override fun onCleared() {
        // Pairs with the register call in init.
        flux.unregister(this)
        super.onCleared()
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // 4100 identifies the profile store
        if (storeChangeEvent.first == 4100) {
            handleStoreChange(storeChangeEvent.second)
        }
    }
}
