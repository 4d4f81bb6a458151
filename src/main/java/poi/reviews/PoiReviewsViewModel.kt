/*
 * Shows the paged reviews of one point of interest and turns store change events from the
 * dispatcher into LiveData updates for the screen. loadReviews asks the review actor for page
 * nextPage with the chosen source. The result comes back through onResultReceived: category 5700
 * events go to handlePoiReviewEvent and category 2000 events go to handleGeneralEvent. Paging
 * state lives in currentPage, nextPage and the in-place `_reviews` list. Registration in init is
 * matched by unregistering in onCleared.
 */
package poi.reviews

import app.data.repository.NavigationRepositories
import analytics.ResultHandler
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.ProfileActor
import app.resource.Dispatcher2
import app.resource.StringRes
import app.store.PoiReviewView
import app.store.PoiStore
import app.store.StoreChangeEvent
import image.ImageActor
import icon.InlineIcon
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import livedata.SingleLiveData
import mapper.StringMapper
import poi.action.PoiReviewActor
import ui.ViewUtils
import util.log

class PoiReviewsViewModel(
    private val flux: Dispatcher2,
    private val stringMapper: StringMapper,
    private val poiStore: PoiStore,
    private val poiReviewActor: PoiReviewActor,
    private val imageActor: ImageActor,
    private val profileActor: ProfileActor,
    private val poiReviewStore: PoiReviewView,
    private val mapAndroidAnalyticsManager: NavigationRepositories
) : ViewModel(), ResultHandler {

    /**
     * Assigned only when a newer page is accepted in event 8, so it must not be read before the
     * first page arrives.
     */
    private lateinit var poiReviewsEntity: PoiReviewsEntity
    /**
     * A value of 0 means no page is loaded yet, which marks the next load and error as first-page
     * ones.
     */
    private var currentPage = 0
    /**
     * Null means there is no further page, and loadReviews then sends no request.
     */
    private var nextPage: Int? = 1

    /**
     * The list starts empty and is changed in place, so clearing or adding needs
     * ViewUtils.notifyChanged for observers to see it. Appended pages are announced through
     * `_pageReviews` instead.
     */
    private val _reviews = MutableLiveData<MutableList<PoiReview>>().apply {
        value = mutableListOf()
    }
    val reviews: LiveData<MutableList<PoiReview>> = _reviews

    private val _pageReviews: MutableLiveData<List<PoiReview>> = SingleLiveData()
    val pageReviews: LiveData<List<PoiReview>> = _pageReviews

    private val _poi = MutableLiveData<PoiEntity?>()
    val poi: LiveData<PoiEntity?> = _poi

    private val _source = MutableLiveData<String>()
    val source: LiveData<String> = _source

    private val _loading = SingleLiveData<Boolean>()
    val loading: SingleLiveData<Boolean> = _loading

    private val _loadingMore = SingleLiveData<Boolean>()
    val loadingMore: SingleLiveData<Boolean> = _loadingMore

    private val _dynamicAction = SingleLiveData<DynamicAction>()
    val dynamicAction: SingleLiveData<DynamicAction> = _dynamicAction

    private val _firstPageError: MutableLiveData<String> = SingleLiveData()
    val firstPageError: LiveData<String> = _firstPageError

    private val _nextPageError: MutableLiveData<String> = SingleLiveData()
    val nextPageError: LiveData<String> = _nextPageError

    private val _emptyMessage: MutableLiveData<String> = SingleLiveData()
    val emptyMessage: LiveData<String> = _emptyMessage

    private val _reviewButtonText = MutableLiveData<String>()
    val reviewButtonText: LiveData<String> = _reviewButtonText

    private val _otherReviewEvent = SingleLiveData<PoiReview>()
    val otherReviewEvent: LiveData<PoiReview> = _otherReviewEvent

    private val _ownReviewEvent = SingleLiveData<PoiReview>()
    val ownReviewEvent: LiveData<PoiReview> = _ownReviewEvent

    /**
     * updateReviewButton casts poiStore.poi to PoiEntity.Details, so the store must already hold
     * details when this view model is built.
     */
    init {
        flux.register(this)
        _source.value = poiStore.sourceState.value
        updateReviewButton()
    }

    /**
     * Setting currentPage to 0 lets the returning page 1 pass the newer-page check in event 8 and
     * routes the loading flag to the full-screen indicator. Restoring nextPage to 1 keeps
     * loadReviews from skipping the request.
     */
    private fun resetReviews() {
        currentPage = 0
        _reviews.value!!.clear()
        ViewUtils.notifyChanged(_reviews)
        nextPage = 1
        loadReviews()
    }

    private fun hideLoading() {
        _loading.value = false
        _loadingMore.value = false
    }

    private fun handlePoiReviewEvent(eventType: Int) {
        when (eventType) {
            5 -> {
                _loading.value = false
                updateReviewButton()
                resetReviews()
            }
            6 -> {
                _loading.value = false
                _nextPageError.value = stringMapper.toMessage(poiReviewStore.error)
            }

            // Both codes replace the whole list with a fresh mutable copy of the store state, or
            // with null if the store has none.
            14,
            15 -> {
                _reviews.value = poiReviewStore.state.value?.toMutableList()
            }

            // a page of reviews arrived for the current poi
            8 -> {
                // Pages meant for another poi are ignored, which keeps a late response from mixing
                // into this list.
                if (poiReviewStore.reviews!!.first == poiStore.poi!!.id) {
                    val reviewsData = poiReviewStore.reviews!!.second
                    // Only a page numbered above currentPage is accepted, so repeated or stale
                    // pages are dropped. For example, with currentPage 2, a second page 2 is
                    // ignored. Page 3 is appended and sets nextPage from its pagination, and a
                    // null there stops further loads.
                    if (reviewsData!!.paginationData.currentPage > currentPage) {
                        poiReviewsEntity = reviewsData
                        currentPage = poiReviewsEntity.paginationData.currentPage
                        nextPage = poiReviewsEntity.paginationData.nextPage
                        _reviews.value!!.addAll(poiReviewsEntity.poiReviews)
                        _pageReviews.value = poiReviewsEntity.poiReviews
                        hideLoading()
                    }
                }
            }

            // loading a page failed
            9 -> {
                hideLoading()
                val errorMessage = stringMapper.toMessage(poiReviewStore.error)
                // A failure while no page is loaded is a first-page error; later failures leave
                // the shown reviews in place.
                if (currentPage == 0) {
                    _firstPageError.value = errorMessage
                } else {
                    _nextPageError.value = errorMessage
                }
            }
            // loading a page started
            10 -> {
                currentPage.log()
                // The first page uses the full-screen loading flag and later pages use the
                // load-more flag.
                if (currentPage == 0) {
                    _loading.value = true
                } else {
                    _loadingMore.value = true
                }
            }
        }
    }

    /**
     * Both resets are posted to a Handler on the current thread's looper, so they run after the
     * current event delivery returns rather than inside it.
     */
    private fun handleGeneralEvent(eventType: Int) = when (eventType) {
        28 -> {
            Handler().post {
                resetReviews()
            }
        }
        20 -> {
            updateReviewButton()
            Handler().post { resetReviews() }
        }
        else -> Unit
    }

    /**
     * A user review with no comment and no images counts as absent, just like a null one, and
     * gives the add label. Any comment or image gives the edit label.
     */
    private fun updateReviewButton() {
        _poi.value = poiStore.poi
        val userReview = (_poi.value as PoiEntity.Details).userReview
        _reviewButtonText.value = if (userReview?.comment == null && userReview?.images.isNullOrEmpty())
            stringMapper.getString(StringRes.add_review)
        else
            stringMapper.getString(StringRes.edit_review)
    }

    /**
     * Unregistering here stops the dispatcher from calling back into a cleared view model.
     */
    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun likeReview(poiReview: PoiReview) {
        mapAndroidAnalyticsManager.logSharePair(REVIEWS_FRAGMENT, poiReview.id)
        // Requires the review to carry a non-null feedbackEntity.
        poiReviewActor.like(poiReview.feedbackEntity!!, poiReview.id)
    }

    fun dislikeReview(poiReview: PoiReview) {
        mapAndroidAnalyticsManager.logOptionPair(REVIEWS_FRAGMENT, poiReview.id)
        poiReviewActor.dislike(poiReview.feedbackEntity!!, poiReview.id)
    }

    fun openImageGallery(images: List<ImageEntity>, selectedImagePosition: Int) {
        mapAndroidAnalyticsManager.logUserSelect(REVIEWS_FRAGMENT)
        imageActor.openGallery(images, selectedImagePosition)
    }

    fun loadReviews() {
        // Requests page nextPage for the current poi and the selected source. It does nothing once
        // nextPage is null.
        nextPage?.let { poiReviewActor.loadReviews(poiStore.poi!!.id, _source.value, it) }
    }

    fun dispatchReview(poiReview: PoiReview) {
        if (poiReview.isWriter)
            _ownReviewEvent.value = poiReview
        else
            _otherReviewEvent.value = poiReview
    }

    /**
     * A new source restarts paging from page 1 under that source.
     */
    fun onSourceSelected(source: String) {
        mapAndroidAnalyticsManager.logHintTriple(source, poi.value?.id, poi.value?.name)
        _source.value = source
        resetReviews()
    }

    fun showUserReview() {
        // With no draft, the message goes out as a first-page error. Otherwise the list is
        // replaced by that single draft review.
        if (poiReviewStore.draftReview == null) {
            _firstPageError.value = stringMapper.getString(StringRes.no_user_review)
        } else {
            _reviews.value!!.clear()
            _reviews.value!!.add(poiReviewStore.draftReview!!)
            ViewUtils.notifyChanged(_reviews)
        }
    }

    fun deleteReview(poiReview: PoiReview) {
        // Only raises the loading flag. It is lowered by later store events, not by this method.
        _loading.value = true
        poiReviewActor.deleteReview(poiReview.id)
    }

    fun onIconClicked(icon: InlineIcon) {
        mapAndroidAnalyticsManager.logReportTriple(icon.key, REVIEWS_FRAGMENT, poiStore.poi?.id)
        val action = icon.action
        // Icons without an action are only logged.
        if (action != null)
            _dynamicAction.value = action
    }

    fun openProfile(profile: ProfileSummaryEntity) {
        profileActor.openProfile(profile.id)
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // Events of any other category are ignored.
        when (storeChangeEvent.category) {
            5700 -> handlePoiReviewEvent(storeChangeEvent.eventType)
            2000 -> handleGeneralEvent(storeChangeEvent.eventType)
            else -> Unit
        }
    }

    fun editUserReview() {
        // For details, the user's existing review is passed to the editor when present. For any
        // other poi type the editor gets only the poi, which must be non-null.
        if (_poi.value is PoiEntity.Details) {
            val details = _poi.value as PoiEntity.Details
            val poiUserReview = details.userReview
            if (poiUserReview != null)
                poiReviewActor.openReviewEditor(details, null, poiUserReview)
            else
                poiReviewActor.openReviewEditor(details, null)
        } else
            poiReviewActor.openReviewEditor(_poi.value!!, null)
    }

    companion object {
        /**
         * Screen name passed with every analytics call made from this view model.
         */
        private const val REVIEWS_FRAGMENT = "reviews_fragment"
    }
}
