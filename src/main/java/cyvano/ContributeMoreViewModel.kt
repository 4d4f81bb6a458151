/*
 * Drives the "contribute more" screen: it listens to store change events from flux and turns store
 * state into LiveData that the fragment renders, while user actions are passed to actor objects
 * that act on the stores. On creation it registers with flux, asks the contributions actor to
 * consume content for the current POI id, publishes the profile and requests the first page of
 * items. handleEvent routes each event by store id and then by change type. contributeType must be
 * set by loadContributeType before submitContribution runs, and onCleared unregisters from flux.
 */
package cyvano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.res.StringResources
import contribute.PoiListItem
import app.search3.ContributeItemMapper
import app.contributions.ContributionsViewModel
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import app.livedata.SingleLiveEvent
import app.geo.StringResolver
import app.location3.AppNavigationActions
import app.domain.MissingPlacePresenter
import app.domain.PoiActor
import app.domain.PoiReviewActor
import app.login.ProfileActor
import app.store.ConfigState
import app.store.ContributionsStore
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiDetailsState
import app.store.UserSessionState
import app.map.ImageUploadActionCreator

class ContributeMoreViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val contributeItemMapper: ContributeItemMapper,
    private val contributionsActor: ContributionsViewModel,
    private val appNavigationActor: AppNavigationActions,
    private val poiActor: PoiActor,
    private val poiReviewActor: PoiReviewActor,
    private val profileActor: ProfileActor,
    private val uploadImageActor: ImageUploadActionCreator,
    private val addEditMissingPlaceActor: MissingPlacePresenter,
    private val contributionsStore: ContributionsStore,
    private val poiStore: PoiDetailsState,
    private val userAccountStore: UserSessionState,
    private val locationStore: NavigationLocationSource,
    private val analyticsManager: AnalyticsTracker,
    private val appConfigStore: ConfigState
) : ViewModel(), MapEventHandler {

    /**
     * The profile, items and title-description values hold their latest state, while the title and
     * error streams are SingleLiveEvent instances.
     */
    private val _profileLiveData = MutableLiveData<ProfileEntity?>()
    private val _contributeItemsLiveData = MutableLiveData<List<PoiListItem>>()
    private val _titleLiveData = SingleLiveEvent<String>()
    private val _errorLiveData = SingleLiveEvent<String>()
    private val _titleAndDescriptionLiveData = MutableLiveData<Pair<String, String>>()

    val profileLiveData: LiveData<ProfileEntity?>
        get() = _profileLiveData
    val contributeItemsLiveData: LiveData<List<PoiListItem>>
        get() = _contributeItemsLiveData
    val titleLiveData: LiveData<String>
        get() = _titleLiveData
    val errorLiveData: LiveData<String>
        get() = _errorLiveData
    val titleAndDescriptionLiveData: LiveData<Pair<String, String>>
        get() = _titleAndDescriptionLiveData

    /**
     * Set only by loadContributeType and read by submitContribution; reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contributeType: String

    /**
     * For store 1700: 18 requests a page again, 9, 11 and 12 rebuild the list, 10 publishes the
     * error through titleLiveData (a full error state in the fragment), and 13 rebuilds the list
     * and shows the error only as a message. Other values are ignored.
     */
    private fun onPoiStoreChanged(changeType: Int) {
        when (changeType) {
            18 -> submitContribution()
            9, 11, 12 -> loadContributeItems()
            10 -> {
                val errorMessage = stringMapper.errorMessage(contributionsStore.error)
                _titleLiveData.value = errorMessage
            }
            13 -> {
                loadContributeItems()
                val errorMessage = stringMapper.errorMessage(contributionsStore.error)
                _errorLiveData.value = errorMessage
            }
        }
    }

    private fun onContributionsChanged(changeType: Int) {
        when (changeType) {
            7 -> submitContribution()
        }
    }

    private fun submitContribution() {
        // "poi_new" always requests without a page token; other types pass the stored
        // nextPageToken.
        if (contributeType != "poi_new") {
            contributionsActor.getContributeMore(contributionsStore.nextPageToken, contributeType)
        } else {
            contributionsActor.getContributeMore(null, contributeType)
        }
    }

    private fun loadContributeItems() {
        // Requires contributeMore in the store; the assertion throws if it is null.
        val contributeItems = contributionsStore.contributeMore!!
        val items = mutableListOf<PoiListItem>()

        // A leading spacer is added when there is a question or a non-empty recommendation list;
        // with no question and no recommendations, no spacer is added.
        if (contributeItems.question == null) {
            if (!contributeItems.contributeRecommends.isNullOrEmpty()) {
                items.add(PoiListItem.SpacerItem)
            }
        } else {
            items.add(PoiListItem.SpacerItem)
        }
        // The question item sits after the spacer and before the recommendations.
        if (contributeItems.question != null) {
            items.add(contributeItemMapper.toQuestionItem(contributeItems.question!!, false))
        }

        items.addAll(contributeItemMapper.toItems(contributeItems.contributeRecommends, false))
        _contributeItemsLiveData.value = items
        // A null title or description falls back to a string resource, and the pair is ordered
        // (title, description).
        _titleAndDescriptionLiveData.value = Pair(
            contributeItems.title ?: stringMapper.getString(StringResources.contribute_more_title),
            contributeItems.description ?: stringMapper.getString(StringResources.contribute_more_description)
        )
    }

    /**
     * Only change type 0 updates the profile; init calls this with 0 to seed the value.
     */
    private fun loadProfile(changeType: Int) {
        if (changeType == 0) {
            _profileLiveData.value = userAccountStore.userAccount?.profile
        }
    }

    override fun onCleared() {
        // Unregistering stops flux from delivering events to a cleared ViewModel.
        flux.unregister(this)
        super.onCleared()
    }

    fun onPreviewImageUploaded(poiPreview: PoiEntity.Preview) {
        uploadImageActor.openPoiAddImage(poiPreview.id)
        analyticsManager.logMapClosed()
    }

    fun onQuestionAnswered(questionId: String, answerId: String) {
        analyticsManager.logWorkSet()
        // Requires a non-null nextPageToken; the assertion throws otherwise.
        poiActor.submitContributeAnswer(contributionsStore.nextPageToken!!, questionId, answerId)
    }

    fun onCommentRated(selectedPoiPreview: PoiEntity.Preview, rating: Float) {
        analyticsManager.logStorySkipped()
        // The rating is truncated, so 3.7 becomes 3.
        poiReviewActor.goToContributeMore(selectedPoiPreview, rating.toInt())
    }

    fun onMoreRequested() {
        analyticsManager.logCategorySelected("ContributionsMore")
        profileActor.openContributeTabFromMenu()
    }

    fun onMissingPlaceReported(selectedPoiPreview: PoiEntity.Preview, text: String?) {
        // Login optionality is read from config on each call, not cached.
        val isLoginOptional = appConfigStore.isLoginOptionalForAddEditPOI
        // The preview's location is asserted non-null, so a preview without a location throws
        // here.
        addEditMissingPlaceActor.onEditLocationPicked(
            selectedPoiPreview.id,
            LatLngEntity(
                selectedPoiPreview.location!!.latitude(),
                selectedPoiPreview.location!!.longitude()
            ),
            text,
            false,
            isLoginOptional
        )
        analyticsManager.logSearch(text)
    }

    fun loadContributeType() {
        // Throws IllegalStateException when the store has no contributorName; the retry path in
        // the fragment calls this method too.
        contributeType = contributionsStore.contributorName
            ?: throw IllegalStateException("CyvaNo opened without type")
        if (contributeType != "poi_new") {
            contributionsActor.getContributeMore(contributionsStore.nextPageToken, contributeType)
        } else {
            contributionsActor.getContributeMore(null, contributeType)
        }
    }

    fun onBackClicked() {
        appNavigationActor.backPressed()
    }

    fun onPoiDetailsRequested(item: PoiEntity.Preview) {
        poiActor.openPoiDetails(item, locationStore.location)
    }

    fun onPoiRated(selectedPoiPreview: PoiEntity.Preview, rating: Float) {
        analyticsManager.logSkip()
        poiReviewActor.goToContributeMore(selectedPoiPreview, rating.toInt())
    }

    /**
     * Registration comes before the actor calls, so store changes they cause reach handleEvent;
     * loadContributeType runs last.
     */
    init {
        flux.register(this)
        // The POI id may be null when poiStore holds no POI.
        contributionsActor.consumeContributeMore(poiStore.poi?.id)
        loadProfile(0)
        loadContributeType()
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // first: id of the store that changed, second: kind of change
        when (storeChangeEvent.first) {
            // Events from any other store id are ignored.
            2300 -> loadProfile(storeChangeEvent.second)
            1700 -> onPoiStoreChanged(storeChangeEvent.second)
            5700 -> onContributionsChanged(storeChangeEvent.second)
        }
    }
}
