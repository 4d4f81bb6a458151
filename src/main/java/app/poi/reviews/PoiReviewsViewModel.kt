/*
 * Drives a paged list of reviews for the POI held in the POI store. Registering with flux in init
 * routes store events to handleEvent, which passes them by group to two private dispatchers; these
 * fill LiveData fields that the UI observes. Paging depends on currentPage and nextPage. fetchPage
 * requests nextPage, and event 8 accepts a page only if it belongs to the current POI and is
 * newer, then advances both counters. reloadReviews resets the counters and the list before
 * fetching again, and onCleared unregisters from flux.
 */
package app.poi.reviews

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiReviewActor
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.login.ProfileActor
import app.map.PoiImageActionCreator
import app.reports.logAndReturn
import app.res.AppComponent
import app.res.R
import app.store.IntPair
import app.store.PoiDetailsState
import app.store.PoiReviewView
import app.ui.util2.renotify
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiReviewsViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val poiStore: PoiDetailsState,
    private val poiReviewActor: PoiReviewActor,
    private val imageActor: PoiImageActionCreator,
    private val profileActor: ProfileActor,
    private val poiReviewStore: PoiReviewView,
    private val mapAndroidAnalyticsManager: NavigationRepositories
) : ViewModel(), MapEventHandler {

    /**
     * Zero means no page is shown yet. This value decides whether a request shows loading or
     * loadingMore, and whether an error goes to firstPageError or loadMoreError.
     */
    private var currentPage: Int = 0
    private lateinit var poiReviewsEntity: PoiReviewsEntity
    /**
     * Holds every page loaded so far. Several methods change the list in place and call renotify,
     * so it must stay non-null; init sets it to an empty list.
     */
    private val reviews = MutableLiveData<MutableList<PoiReview>>()
    /**
     * Carries only the most recent page, as a one-shot event, alongside the accumulated list.
     */
    private val pageReviews: MutableLiveData<List<PoiReview>> = SingleLiveEvent()
    private val poi = MutableLiveData<PoiEntity>()
    private val source = MutableLiveData<String>()
    private val loading = SingleLiveEvent<Boolean>()
    private val loadingMore = SingleLiveEvent<Boolean>()
    private val firstPageError: MutableLiveData<String> = SingleLiveEvent()
    private val loadMoreError: MutableLiveData<String> = SingleLiveEvent()
    /**
     * Null means there are no more pages, and fetchPage then sends no request.
     */
    private var nextPage: Int? = 1
    private val notice: MutableLiveData<String> = SingleLiveEvent()

    private val hint = MutableLiveData<String>()
    private val editReview = SingleLiveEvent<PoiReview>()
    private val userReview2 = SingleLiveEvent<PoiReview>()

    /**
     * updateHint casts the store's POI to PoiEntity.Details without a check, so construction
     * requires the POI store to already hold a Details POI.
     */
    init {
        this.reviews.value = mutableListOf()
        this.flux.register(this)
        this.source.value = poiStore.bookmarkState?.initialSelectedReviewSource
        updateHint()
    }

    /**
     * currentPage must go back to 0, because event 8 drops any page at or below currentPage.
     * Without the reset, page 1 of a reload would be ignored.
     */
    private fun reloadReviews() {
        currentPage = 0
        this.reviews.value!!.clear()
        this.reviews.renotify()
        nextPage = 1
        fetchPage()
    }

    private fun onReviewsStoreChanged(eventType: Int) {
        when (eventType) {
            // Ends loading, refreshes the hint and restarts paging from page 1.
            5 -> {
                loading.value = false
                updateHint()
                reloadReviews()
            }
            6 -> {
                loading.value = false
                loadMoreError.value = stringMapper.errorMessage(poiReviewStore.getError())
            }
            // A request has started. On the first page this shows the full loading state; on later
            // pages it shows the load-more indicator.
            10 -> {
                currentPage.logAndReturn()
                if (currentPage == 0)
                    loading.value = true
                else
                    loadingMore.value = true
            }
            // For example, with currentPage 2, a repeated page 2 returns here, while page 3 sets
            // currentPage to 3 and takes nextPage from the response.
            8 -> {
                val result = poiReviewStore.getReviews()!!
                // Ignore results of another POI or of a page already shown
                if (result.first != poiStore.poi!!.id ||
                    result.second!!.paginationData.currentPage <= currentPage
                )
                    return
                poiReviewsEntity = result.second!!
                this.currentPage = poiReviewsEntity.paginationData.currentPage
                this.nextPage = poiReviewsEntity.paginationData.nextPage
                // addAll does not renotify reviews. Observers see the new items through
                // pageReviews.
                this.reviews.value!!.addAll(poiReviewsEntity.poiReviews)
                this.pageReviews.value = poiReviewsEntity.poiReviews
                resetLoading()
            }
            9 -> {
                resetLoading()
                val error = stringMapper.errorMessage(poiReviewStore.getError())
                // A failure before any page has loaded is reported as a first-page error; after
                // that it is a load-more error.
                if (currentPage == 0)
                    firstPageError.value = error
                else
                    loadMoreError.value = error
            }
            // Replaces the accumulated pages with the store's own review list.
            14,
            15 -> {
                reviews.value = poiReviewStore.getState().reviews?.toMutableList()
            }
        }
    }

    private fun resetLoading() {
        loading.value = false
        loadingMore.value = false
    }

    private fun onPoiStoreChanged(eventType: Int) {
        when (eventType) {
            // Handler posts the reload on the current thread's looper, so it runs after this event
            // dispatch returns.
            20 -> {
                updateHint()
                Handler().post { reloadReviews() }
            }
            28 -> Handler().post { reloadReviews() }
        }
    }

    override fun onCleared() {
        this.flux.unregister(this)
        super.onCleared()
    }

    fun getHint(): LiveData<String> = this.hint

    fun fetchPage() {
        val next = nextPage ?: return
        // Requires the store to hold a POI. The current source, which may be null, filters the
        // request.
        this.poiReviewActor.loadReviews(this.poiStore.poi!!.id, this.source.value, next)
    }

    fun onUserReviewlSelected(): LiveData<PoiReview> = userReview2

    fun getFirstPageError(): LiveData<String> = this.firstPageError

    fun getNotice(): LiveData<String> = this.notice

    fun getPageReviews(): LiveData<List<PoiReview>> = this.pageReviews

    fun getEditReview(): LiveData<PoiReview> = this.editReview

    fun getReviews(): LiveData<MutableList<PoiReview>> = this.reviews

    fun getPoi(): LiveData<PoiEntity> = this.poi

    fun getSource(): LiveData<String> = this.source

    fun getLoading(): SingleLiveEvent<Boolean> = this.loading

    fun getLoadingMore(): SingleLiveEvent<Boolean> = loadingMore

    /**
     * Replaces the list with the single draft review. If there is no draft, the message goes out
     * through firstPageError.
     */
    fun showUserReview() {
        val draftReview = poiReviewStore.getDraftReview()
        if (draftReview == null) {
            this.firstPageError.value = stringMapper.getString(R.string.no_my_review)
            return
        }
        reviews.value!!.clear()
        reviews.value!!.add(draftReview)
        reviews.renotify()
    }

    fun getLoadMoreError(): LiveData<String> = this.loadMoreError

    /**
     * Reviews written by the user go to userReview2; all other reviews go to editReview.
     */
    fun selectReview(poiReview: PoiReview) {
        if (poiReview.isWriter)
            this.userReview2.value = poiReview
        else
            this.editReview.value = poiReview
    }

    fun deleteReview(poiReview: PoiReview) {
        // The loading state is cleared when event 5 or 6 arrives.
        this.loading.value = true
        poiReviewActor.deleteReviewWithResponse(poiReview.id)
    }

    fun dislikeReview(poiReview: PoiReview) {
        mapAndroidAnalyticsManager.logStoryTag("reviews_fragment", poiReview.id)
        val feedbackEntity = poiReview.feedbackEntity!!
        this.poiReviewActor.dislikeReview(feedbackEntity, poiReview.id)
    }

    fun likeReview(poiReview: PoiReview) {
        mapAndroidAnalyticsManager.logCrashDetail("reviews_fragment", poiReview.id)
        val feedbackEntity = poiReview.feedbackEntity!!
        this.poiReviewActor.likeReview(feedbackEntity, poiReview.id)
    }

    fun openProfile(profile: ProfileSummaryEntity) {
        this.profileActor.openGeneralProfile(profile.id)
    }

    fun openImages(images: List<ImageEntity>, position: Int) {
        mapAndroidAnalyticsManager.logLocationProvider("reviews_fragment")
        this.imageActor.selectReviewImages(images, position)
    }

    /**
     * fetchPage reads source.value, so setting the source before reloadReviews makes page 1 use
     * the new filter.
     */
    fun onSourceChanged(source: String?) {
        mapAndroidAnalyticsManager.logFeedbackDetail(source, poi.value?.id, poi.value?.name)
        this.source.value = source
        reloadReviews()
    }

    /**
     * A Details POI that already has a user review leads to the contribute-more flow. Any other
     * POI leads to a new submission, which requires poi to be non-null.
     */
    fun writeReview() {
        val poi = poi.value
        if (poi is PoiEntity.Details) {
            val userReview = poi.userReview
            if (userReview != null) {
                this.poiReviewActor.goToContributeMore(poi, null, userReview)
                return
            }
        }
        this.poiReviewActor.goToSubmitReviewWithPoi(poi!!, null)
    }

    // 5700: review store events, 2000: POI store events
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            5700 -> onReviewsStoreChanged(storeChangeEvent.second)
            2000 -> onPoiStoreChanged(storeChangeEvent.second)
        }
    }

    /**
     * Also copies the store's POI into poi. A comment gives the add-more text. With no comment,
     * null or empty images give the your-review text, and otherwise the add-more text is used.
     */
    private fun updateHint() {
        this.poi.value = poiStore.poi
        val userReview = (poi.value as PoiEntity.Details).userReview
        hint.value = when {
            userReview?.comment != null -> stringMapper.getString(R.string.add_more_comment_desc)
            userReview?.images.isNullOrEmpty() -> stringMapper.getString(R.string.reviews_your_review)
            else -> stringMapper.getString(R.string.add_more_comment_desc)
        }
    }
}
