/*
 * Runs the contributions list screen. It keeps the selected filter slug and a page cursor, asks
 * the contributions actor for pages, and publishes filters, items, loading flags and messages as
 * LiveData. handleEvent sends store events with first value 1700 to the contributions handler and
 * 5700 to the filter handler, and both read their results back from ContributionsStore. Each reset
 * sets currentPage to 0 and nextPage to 1 before loadNextPage, so page 1 replaces the list and
 * later pages append to it. The remaining public methods log an analytics event and pass an action
 * to an actor.
 */
package app.injection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.contributions.ContributionsViewModel as ContributionsActor
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.domain.PoiActor
import app.domain.PoiReviewActor
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.login.ProfileActor
import app.map.PoiImageActionCreator
import app.res.AppComponent
import app.res.R
import app.store.IntPair
import app.store.ContributionsStore
import app.store.NavigationLocationSource
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ContributionsViewModel(
    private val flux: AppComponent,
    private val contributionsStore: ContributionsStore,
    private val locationStore: NavigationLocationSource,
    private val contributionsActor: ContributionsActor,
    private val poiActor: PoiActor,
    private val poiReviewActor: PoiReviewActor,
    private val profileActor: ProfileActor,
    private val imageActor: PoiImageActionCreator,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories
) : ViewModel(), MapEventHandler {

    /**
     * Pages are applied only when they were loaded for this slug, and loadNextPage requires it to
     * be non-null.
     */
    private var slug: String? = null

    /**
     * The highest page applied so far; 0 means none yet.
     */
    private var currentPage: Int = 0

    // null when there is no further page to load
    private var nextPage: Int? = 1

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val stateLiveData = MutableLiveData<Boolean>()

    private val loadingMoreLiveData = MutableLiveData<Boolean>()

    private val filtersLiveData = MutableLiveData<List<ContributionFilterEntity>>()

    private val contributionsLiveData = MutableLiveData<MutableList<Contribution>>()

    /**
     * The first value is true when a page 1 replaced the list and false when a page extended it;
     * the second holds only the newly loaded items.
     */
    private val contributionsResultEvent = SingleLiveEvent<Pair<Boolean, List<Contribution>>>()

    private val messageEvent = SingleLiveEvent<String>()

    private val toastEvent = SingleLiveEvent<Pair<Boolean, String>>()

    private val countLiveData = SingleLiveEvent<Int>()

    private val submitLoadingLiveData = SingleLiveEvent<Boolean>()

    private val errorMessageLiveData = SingleLiveEvent<String>()

    private val countTextsLiveData = MutableLiveData<Pair<String?, String?>>()

    init {
        flux.register(this)
        initialize()
    }

    private fun initialize() {
        // When the store is refreshing, the filters are reloaded and later store events fill in
        // the rest. Otherwise the screen is restored from what the store already holds, which
        // requires contributions2 to be non-null.
        if (contributionsStore.isRefreshing) {
            refresh()
        } else {
            val selectedFilterSlug = contributionsStore.contributions2!!.second
            selectFilter(selectedFilterSlug)
            filtersLiveData.value = contributionsStore.filters
            contributionsLiveData.value = contributionsStore.contributions2!!.first.toMutableList()
            currentPage = contributionsStore.paginatedContributions?.first?.paginationData?.currentPage ?: 0
            // A stored page of 0 means nothing was loaded, so the cursor starts at page 1.
            // Otherwise it resumes at the stored next page, which may be null.
            nextPage = if (currentPage == 0) 1 else contributionsStore.paginatedContributions?.first?.paginationData?.nextPage
            countLiveData.value = contributionsStore.unreadCount
            loadingLiveData.value = false
        }
        stateLiveData.value = contributionsStore.state.isOpenedContributionsPageWithDeepLink
    }

    private fun onContributionsStoreChange(changeType: Int) {
        when (changeType) {
            1 -> {
                filtersLiveData.value = contributionsStore.filters
                // Falls back to the first filter when the store has no filterId; with no filters
                // none is selected.
                val selectedFilterSlug = contributionsStore.searchText ?: filtersLiveData.value!!.firstOrNull()?.slug
                selectFilter(selectedFilterSlug)
            }
            2 -> {
                messageEvent.value = stringMapper.errorMessage(contributionsStore.error)
            }
            3 -> {
                val paginatedData = contributionsStore.paginatedContributions!!.first!!
                // ignore stale pages and pages loaded for another filter
                if (paginatedData.paginationData.currentPage > currentPage &&
                    contributionsStore.paginatedContributions!!.second == slug
                ) {
                    // Example: with currentPage 2 and slug "a", page 3 for "a" is applied, while a
                    // repeated page 2, or page 3 for another slug, is dropped.
                    currentPage = paginatedData.paginationData.currentPage
                    nextPage = paginatedData.paginationData.nextPage
                    if (currentPage == 1) {
                        // Page 1 starts a fresh list, so items from an earlier filter or reset are
                        // dropped.
                        contributionsLiveData.value = mutableListOf()
                    }
                    // Appends in place without setting value, so this line alone does not notify
                    // observers of contributions; contributionsResult carries the added items
                    // instead.
                    contributionsLiveData.value?.addAll(paginatedData.contributions)
                    contributionsResultEvent.value = Pair(currentPage == 1, paginatedData.contributions)
                    if (currentPage == 1) {
                        loadingLiveData.value = false
                    } else {
                        loadingMoreLiveData.value = false
                    }
                }
            }
            4 -> {
                loadingLiveData.value = false
                loadingMoreLiveData.value = false
                // The first value is true only when no page has been applied yet, which separates
                // a failed first load from a failed load-more.
                toastEvent.value = Pair(
                        currentPage == 0,
                        stringMapper.errorMessage(contributionsStore.error)
                )
            }
            19 -> {
                contributionsLiveData.value = contributionsStore.contributions2!!.first.toMutableList()
            }
            // 14 and 16 both post a text and reload from page 1. 14 also ends the submit loading
            // that reportContribution started, and 15 ends it with an error text instead.
            14 -> {
                submitLoadingLiveData.value = false
                errorMessageLiveData.value = stringMapper.getString(R.string.comment_reported)
                currentPage = 0
                nextPage = 1
                loadNextPage()
            }
            15 -> {
                submitLoadingLiveData.value = false
                errorMessageLiveData.value = stringMapper.errorMessage(contributionsStore.error)
            }
            16 -> {
                errorMessageLiveData.value = stringMapper.getString(R.string.comment_deleted)
                currentPage = 0
                nextPage = 1
                loadNextPage()
            }
        }
    }

    private fun onFilterStoreChange(changeType: Int) {
        when (changeType) {
            7 -> {
                // Filter store change 7 restarts paging at page 1 for the current slug.
                currentPage = 0
                nextPage = 1
                loadNextPage()
            }
        }
    }

    /**
     * Also publishes the selected filter's count and views texts; both are null when no filter has
     * this slug.
     */
    private fun selectFilter(filterSlug: String?) {
        slug = filterSlug
        val selectedFilter = contributionsStore.filters?.firstOrNull { it.slug == slug }
        countTextsLiveData.value = Pair(selectedFilter?.countText, selectedFilter?.viewsText)
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun onScreenOpened() {
        analyticsManager.logCategorySelected("Contributions")
        profileActor.openContributeTab()
    }

    val filters: LiveData<List<ContributionFilterEntity>>
        get() = filtersLiveData

    val contributions: LiveData<out List<Contribution>>
        get() = contributionsLiveData

    val contributionsResult: LiveData<Pair<Boolean, List<Contribution>>>
        get() = contributionsResultEvent

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val loadingMore: LiveData<Boolean>
        get() = loadingMoreLiveData

    val toast: LiveData<Pair<Boolean, String>>
        get() = toastEvent

    val state: LiveData<Boolean>
        get() = stateLiveData

    val count: LiveData<Int>
        get() = countLiveData

    val message: LiveData<String>
        get() = messageEvent

    val submitLoading: LiveData<Boolean>
        get() = submitLoadingLiveData

    val errorMessage: LiveData<String>
        get() = errorMessageLiveData

    val countTexts: LiveData<Pair<String?, String?>>
        get() = countTextsLiveData

    val slug2: String?
        get() = slug

    /**
     * Only requests filters. Change 1 then selects a filter but loads no page.
     */
    fun refresh() {
        contributionsActor.loadContributionFilters(contributionsStore.searchText)
    }

    fun selectFilterSlug(slug: String) {
        analyticsManager.logContributionFilterSelected(slug)

        // Resetting the cursor first makes the requested page 1, so its result replaces the list.
        currentPage = 0
        nextPage = 1
        selectFilter(slug)
        loadNextPage()
    }

    fun reportContribution(id: String) {
        analyticsManager.logSensorReset()

        // Change 14 or 15 clears this flag again.
        submitLoadingLiveData.value = true
        poiReviewActor.deleteReview(id)
    }

    fun loadNextPage() {
        // Does nothing when nextPage is null. Page 1 raises the full loading flag and later pages
        // raise the load-more flag, which the page handler or change 4 clears.
        nextPage?.let { page ->
            if (page == 1) {
                loadingLiveData.value = true
            } else {
                loadingMoreLiveData.value = true
            }
            // By this point slug must already be set, or the !! throws.
            contributionsActor.loadContributions(slug!!, page)
        }
    }

    fun editPoiReview(commentContribution: CommentContribution) {
        analyticsManager.logCacheHit()

        poiReviewActor.goToSubmitReviewWithPoi(commentContribution.poi!!, null, commentContribution.userReview)
    }

    fun reportPoiReview(commentContribution: CommentContribution) {
        analyticsManager.logFeedbackSent()

        poiReviewActor.goToSubmitReviewWithPoi(commentContribution.poi!!, null, commentContribution.userReview)
    }

    fun openPoi(poi: PoiEntity, position: Int) {
        analyticsManager.logEventStart()

        // The list position is handed to the actor before the POI details open at the location
        // store's current location.
        contributionsActor.exitToPoi(position)
        poiActor.openPoiDetails(poi, locationStore.location)
    }

    fun viewImages(imageEntities: List<ImageEntity>, position: Int) {
        analyticsManager.logPauseTimer()
        imageActor.selectSingleImage(imageEntities, position)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            1700 -> onContributionsStoreChange(storeChangeEvent.second)
            5700 -> onFilterStoreChange(storeChangeEvent.second)
        }
    }
}
