/*
 * Loads the trips for the stop held in PoiDetailsState and turns them into line groups and a
 * current trip list for StopTripsFragment. Requests go through PtTripsViewModel, and results
 * return as store events in handleEvent, which stores or merges them into allTrips. allTrips feeds
 * mapAllTrips, which builds the groups and also posts the group whose trips are shown. The
 * loadingMorePage flag lets only one page request run at a time. A group picked by the user is
 * posted as a refresh.
 */
package app.zennetro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import app.transit.PtLineGroupItem
import app.transit.PtLineGroupTrips
import app.mivovo.PtTripsViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiDetailsState
import app.geo.StringResolver
import io.reactivex.disposables.CompositeDisposable

class StopTripsViewModel(
    private val poiProviderActor: PtTripsViewModel,
    private val poiStore: PoiDetailsState,
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val locationStore: NavigationLocationSource,
    private val analyticsManager: NavigationRepositories,
) : ViewModel(), MapEventHandler {
  private val disposables = CompositeDisposable()
  private val allTrips: MutableLiveData<PtAllTripsEntity> = MutableLiveData()
  /**
   * androidx map computes only while observed, so mapAllTrips and its posts to mutableTripsResult
   * run only while tripItems has an observer.
   */
  private val tripGroups =
      allTrips
          .map(::mapAllTrips)

  val tripItems =
      tripGroups
          .map(::mapTripGroups)

  private val mutableSourceMessage = MutableLiveData<String?>()
  val sourceMessage: LiveData<String?> = mutableSourceMessage

  private val scheduleTitle = MutableLiveData<String?>()
  val scheduleTitle2: LiveData<String?> = scheduleTitle

  /**
   * The Boolean is true when setCurrentTrips posts a user choice, which makes the fragment replace
   * the list. It is false when the value is derived from loaded data, which lets the fragment
   * append.
   */
  private val mutableTripsResult = MutableLiveData<Pair<Boolean, PtLineGroupTrips>>()
  val tripsResult = mutableTripsResult.map(::mapTripsResult)

  private val mutableErrorState = MutableLiveData<Int>()
  val errorState: LiveData<Int> = mutableErrorState

  private val mutableLoadingMore = MutableLiveData<Boolean>()
  val loadingMore: LiveData<Boolean> = mutableLoadingMore

  /**
   * Set when a page request starts and cleared on any success or failure event, so loadMoreTrips
   * ignores calls in between.
   */
  @Volatile
  private var loadingMorePage = false

  init {
    flux.register(this)
    loadTrips()
    refreshScheduleTitle()
  }

  /**
   * Both getters throw IllegalStateException when the store lacks the value. Because init calls
   * them, the store must be filled before this view model is created.
   */
  private val ptPoiInfo
    get() = checkNotNull(poiStore.ptPoiInfo) { "ptPoiInfo must not be null" }

  private val poiIdOrThrow: String
    get() = checkNotNull(poiStore.poi) { "poiEntity must not be null" }.id

  private fun mapTripGroups(tripGroups: List<PtLineGroupTrips>?) =
      tripGroups?.map {
        PtLineGroupItem(it).apply { onGroupClick = { trips -> setCurrentTrips(trips) } }
      }

  /**
   * Groups trips by lineName, with a null name becoming an empty key. For example, lines A and B
   * yield [all, A, B]. If B was shown before, B stays selected and is reposted with its new data;
   * otherwise the all-trips group gets selected == null as true and is posted.
   */
  private fun mapAllTrips(allTrips: PtAllTripsEntity): List<PtLineGroupTrips>? {
    val incomingTrips = allTrips.incomingTrips!!

    val grouped = incomingTrips.groupBy { it.lineName }.entries.map {
      PtLineGroupTrips(it.key ?: "", it.value)
    }.toMutableList()

    if (grouped.size > 1) {
      val selected = grouped.find { it.name == mutableTripsResult.value?.second?.name }?.also {
        it.selected = true
      }
      val allTripsGroup = PtLineGroupTrips(stringMapper.getString(StringResources.allTripsGroupTitle),
          incomingTrips, selected == null)
      grouped.add(0, allTripsGroup)
      selected?.let { mutableTripsResult.postValue(false to it) } ?: run {
        mutableTripsResult.postValue(false to grouped.first())
      }

    } else {
      // With one line the groups row is pointless, so only that group's trips are posted and null
      // hides the row.
      mutableTripsResult.postValue(false to grouped.first())
      return null
    }

    return grouped
  }

  private fun mapTripsResult(tripsResult: Pair<Boolean, PtLineGroupTrips>): Pair<Boolean, List<IncomingTripEntity>> {
    val (refresh, tripGroup) = tripsResult
    return refresh to tripGroup.data
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
    flux.unregister(this)
  }

  /**
   * Returns without a request when nothing is loaded yet, when there is no pagination, when
   * hasMore is not true, or when a page is already loading.
   */
  fun loadMoreTrips() {
    val oldValue = allTrips.value ?: return
    val pagination = oldValue.ptTimingPagination ?: return
    if (pagination.hasMore != true || loadingMorePage) return
    loadingMorePage = true
    mutableLoadingMore.postValue(true)

    poiProviderActor.loadPtTrips(poiIdOrThrow, disposables,
        pagination.nextDate!!, pagination.nextTime!!, pagination.fetchNumber!!)
  }

  fun loadTrips() {
    // Error state 0 is posted before every full load.
    mutableErrorState.postValue(0)
    poiProviderActor.loadPtTrips(poiIdOrThrow, disposables)
  }

  /**
   * Marks the group whose name matches as selected and all others as unselected. The flags are set
   * on the objects held by tripGroups, so tripGroups must already hold a value.
   */
  fun setCurrentTrips(trips: PtLineGroupTrips) {
    tripGroups.value!!.groupBy { trips.name == it.name }.forEach { (selected, value) ->
      value.forEach { it.selected = selected }
    }
    mutableTripsResult.postValue(true to trips)
    analyticsManager.logTransitStop(
        trips.name,
        poiStore.ptPoiInfo,
        poiStore.poi!!.id,
        locationStore.location,
    )
  }

  fun refreshScheduleTitle() {
    scheduleTitle.postValue(ptPoiInfo.scheduleTitle)
  }

  /**
   * Event 30 reads the stored result and event 31 reads the stored error; every other event is
   * ignored.
   */
  override fun handleEvent(storeChangeEvent: IntPair) {
    when (storeChangeEvent.second) {
      30 ->
          when {
            // first successful attempt
            allTrips.value == null -> {
              allTrips.postValue(poiStore.ptAllTrips)
              mutableSourceMessage.postValue(poiStore.ptAllTrips?.sourceMessage)
              mutableErrorState.postValue(3)
            }
            // load more info
            allTrips.value!!.ptTimingPagination?.hasMore == true && allTrips.value!!.poiId == poiStore.ptAllTrips!!.poiId -> {
              loadingMorePage = false
              mutableLoadingMore.postValue(false)
              val oldAllTrips = allTrips.value!!
              val allIncomingTrips =
                  oldAllTrips.incomingTrips!! + poiStore.ptAllTrips!!.incomingTrips!!
              allTrips.postValue(
                  oldAllTrips.copy(
                      incomingTrips = allIncomingTrips,
                      ptTimingPagination = poiStore.ptAllTrips!!.ptTimingPagination,
                  ))
            }
            // no further page or another poi: replace the trips
            else -> {
              loadingMorePage = false
              allTrips.postValue(poiStore.ptAllTrips)
              mutableSourceMessage.postValue(poiStore.ptAllTrips?.sourceMessage)
              mutableErrorState.postValue(3)
            }
          }
      // A failure before any data posts 1 for NetworkException and 2 otherwise. After data exists,
      // only the loading-more state is cleared and the shown trips are kept.
      31 -> {
        when {
          allTrips.value == null -> {
            val error = poiStore.error
            if (error is ServerException) mutableErrorState.postValue(2)
            else if (error is NetworkException) mutableErrorState.postValue(1)
            else mutableErrorState.postValue(2)
          }
          else -> {
            loadingMorePage = false
            mutableLoadingMore.postValue(false)
          }
        }
      }
    }
  }

}
