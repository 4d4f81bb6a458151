/*
 * Bridges the discover store and the filter screens. init registers with flux, and onCleared
 * unregisters. Store events rebuild the tab-bar items and the active flag from
 * discoverStore.filters. User actions such as toggling, editing a choice, clearing or applying are
 * logged through analyticsManager and sent to discoverActor as filter updates. The detail sheet
 * and the tab bar share one instance through the activity scope.
 */
package app.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.core.R
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.discover.action.DiscoverActor
import app.history4.AppStateSource
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.store.BundleSearchState
import app.store.IntPair
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.toAttrs
import ir.obredex.domain.entity.filter.toMap
import ir.obredex.domain.entity.filter.updateChoices
import ir.obredex.domain.store.appnavigation.AppState

class FiltersViewModel(
    application: Application,
    private val flux: AppComponent,
    private val appNavigationStore: AppStateSource,
    private val discoverStore: BundleSearchState,
    private val discoverActor: DiscoverActor,
    private val analyticsManager: NavigationRepositories
) : AndroidViewModel(application), MapEventHandler {

    /**
     * The flag is true only while the current app state is DiscoverBundleResult and the store
     * holds at least one filter.
     */
    private val hasActiveFilters: MutableLiveData<Boolean> = MutableLiveData()
    private val mutableFilterItems: MutableLiveData<List<FilterItem>> = MutableLiveData()
    private val selectedFilterEvent = SingleLiveEvent<FilterEntity>()
    /**
     * The title is read from resources on each access, and it is passed to toFilterItems as the
     * All row label.
     */
    private val filtersTitle: String
        get() = getApplication<Application>().applicationContext.getString(R.string.filters_title)


    /**
     * distinctUntilChanged stops observers from being notified when a recompute gives the same
     * value again.
     */
    val filterActiveState: LiveData<Boolean> =
        hasActiveFilters.distinctUntilChanged()
    val filterItems: LiveData<List<FilterItem>> = mutableFilterItems
    val selectedFilter: LiveData<FilterEntity> = selectedFilterEvent

    init {
        flux.register(this)
        hasActiveFilters.value = computeActiveState()
        if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
            mutableFilterItems.value =
                discoverStore.filters.toFilterItems(filtersTitle)
        }
        // This runs the same refresh as event type 0, so both the flag and the items are set
        // whatever the current state is.
        onStoreEvent(0)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    /**
     * Events are keyed by first. 20 refreshes only the active flag, and 4400 passes second on as a
     * sub-type. Any other key is ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            20 -> updateActiveState()
            4400 -> onStoreEvent(storeChangeEvent.second)
        }
    }

    private fun updateActiveState() {
        hasActiveFilters.value = computeActiveState()
    }

    private fun computeActiveState(): Boolean {
        return appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult &&
                discoverStore.filters.isNotEmpty()
    }

    /**
     * Types 0 and 13 refresh both the flag and the items, 12 refreshes only the items, and any
     * other value does nothing.
     */
    private fun onStoreEvent(eventType: Int) {
        when (eventType) {
            0 -> {
                hasActiveFilters.value = computeActiveState()
                mutableFilterItems.value =
                    discoverStore.filters.toFilterItems(filtersTitle)
            }
            12 -> {
                mutableFilterItems.value =
                    discoverStore.filters.toFilterItems(filtersTitle)
            }
            13 -> {
                hasActiveFilters.value = computeActiveState()
                mutableFilterItems.value =
                    discoverStore.filters.toFilterItems(filtersTitle)
            }
        }
    }

    fun getFilter(id: String): FilterEntity {
        // first throws NoSuchElementException when no filter has this id.
        return discoverStore.filters.first { it.id == id }
    }

    fun getFilterGroups(): List<FilterSection> =
        discoverStore.filters.buildSections(discoverStore.title.orEmpty())


    fun toggleFilter(filterId: String) {
        analyticsManager.loglLocationTas(filterId)
        val filter: FilterEntity = getFilter(filterId)
        // Choice filters are emitted through selectedFilter so a detail sheet can open. A toggle
        // flips every choice, so a single unselected choice becomes selected, and it is submitted
        // at once.
        when (filter.type) {
            FilterType.SINGLE_CHOICE,
            FilterType.MULTI_CHOICE,
            FilterType.FEATURED_MULTI_CHOICE -> selectedFilterEvent.value = filter
            FilterType.TOGGLE -> {
                val choices = filter.choices.map { choice ->
                    choice.copy(isSelected = !choice.isSelected)
                }.toAttrs()
                submitFilter(filter = filter.copy(attrs = choices))
            }
        }
    }

    fun applyFilterItems(filterItems: List<FilterSection>) {
        val filters: MutableList<FilterEntity> = mutableListOf()
        // Each section is expanded into entities using getFilter as the lookup, and the combined
        // list is sent in one updateSearchFilters call.
        filterItems.forEach { filterItem ->
            filters.addAll(filterItem.toFilterEntities(this::getFilter))
        }
        analyticsManager.logTripTag(filters.toMap().toString())
        discoverActor.updateSearchFilters(filters)
    }


    fun updateChoiceSelection(
        filter: FilterEntity,
        choiceId: String,
        isChecked: Boolean
    ) {
        // This throws if choiceId is not among the filter's choices.
        val selectedChoice = filter.choices.first { choice ->
            choice.id == choiceId
        }
        analyticsManager.logPromoTapped(filter.id, selectedChoice.title, isChecked)
        val choiceCheckedMap = mutableListOf<Pair<String, Boolean>>()
        choiceCheckedMap.add(choiceId to isChecked)
        // Only this single choice's state is passed, so updateChoices receives one pair.
        val updatedFilter = filter.updateChoices(choiceCheckedMap)
        submitFilter(updatedFilter)

    }

    /**
     * Every choice is deselected and the result is submitted as one filter update, which the
     * detail sheet's primary button relies on.
     */
    fun clearChoices(filter: FilterEntity) {
        val choices = filter.choices.map { choice ->
            choice.copy(isSelected = false)
        }.toAttrs()
        submitFilter(filter = filter.copy(attrs = choices))
    }

    fun clearItemSelections(filterItems: List<FilterSection>) {
        analyticsManager.logVoiceCancelled()
        // The sections are mutated in place, so the caller's list also shows the cleared
        // selections before they are applied.
        filterItems.forEach { filterSection ->
            filterSection.choices.forEach { choice ->
                choice.selected = false
            }
        }
        applyFilterItems(filterItems)
    }

    fun clearAllFilters() {
        analyticsManager.logCacheCleared()
    }

    /**
     * Every single-filter change in this class ends here.
     */
    fun submitFilter(filter: FilterEntity) {
        discoverActor.updateSearchFilterChoice(filter)
    }

    /**
     * The click is logged first and then the search filters are triggered through discoverActor.
     */
    fun applyFilters() {
        analyticsManager.logAppUpdated()
        discoverActor.clickSearchFilters()
    }
}
