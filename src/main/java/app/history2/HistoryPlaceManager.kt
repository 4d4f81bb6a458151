package app.history2

import fenviren.HistoryPlacesPresenter
import com.mapbox.geojson.Point
import app.reports.AppLogger
import common.insertAt
import common.insertIf
import config.HistoryConfig
import daterange.DateRange
import daterange.DateRangeMerger
import daterange.MonthDateRange
import daterange.OlderDateRange
import daterange.TodayDateRange
import daterange.WeekDateRange
import daterange.YearDateRange
import daterange.YesterdayDateRange
import geoutils.LatLngMatcher
import historymapping.toHistoryPlaceData
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.time.ZonedDateTime
import maputils.toLatLng
import app.history4.AppStateSource
import searchdetail.SearchDetailPoiItem
import searchitems.ExplorableItem
import searchitems.QuerySearchItem
import searchitems.SearchItem
import searchitems.SuggestionSearchItem
import historyitems.GeomItem
import historyitems.HistoryBundleItem
import historyitems.HistoryExplorableItem
import historyitems.HistoryItem
import historyitems.HistoryLabelItem
import historyitems.HistoryPoiItem
import historyitems.HistoryPointItem
import historyitems.RecentHistoryHeaderItem
import historyitems.SearchResultItem
import historyitems.SectionHeaderItem
import historyitems.ShowMoreHistoryItem
import app.store.HistoryPlacesStore

/**
 * Manages the search history: adds or updates history entries, groups them by date range
 * and builds the list of recent items.
 *
 * @property historyStore Provides access to search history data
 * @property historyActor Handles history operations (add/update/clear)
 * @property appNavigationStore Tracks current app navigation state
 */
class HistoryPlaceManager(
    private val historyStore: HistoryPlacesStore,
    private val historyActor: HistoryPlacesPresenter,
    private val appNavigationStore: AppStateSource
) {
    /** Mapper instance for converting between entities and UI items */
    companion object {
        private const val MAX_RECENT_ITEMS = 5
        private val mapper = HistoryPlaceMapper()
    }

    /**
     * Persists search history data entity.
     * Entries already in history go to removePlaceData, new ones to addPlaceData.
     * @param historyPlaceDataEntity Data entity to save
     */
    private fun saveHistoryPlace(historyPlaceDataEntity: HistoryPlaceDataEntity) {
        // Both branches hand over the same data, which carries its own timestamp. Whether it
        // counts as already saved is decided by isAlreadySaved's per-type key.
        if (isAlreadySaved(historyPlaceDataEntity)) {
            historyActor.removePlaceData(historyPlaceDataEntity)
        } else {
            historyActor.addPlaceData(historyPlaceDataEntity)
        }
    }

    /**
     * A null store gives null, so the caller adds a new point. Matching uses
     * LatLngMatcher.isSameLocation, not the fixed distance that isAlreadySaved applies to points.
     */
    private fun findPointByLocation(location: LatLngEntity): HistoryPlaceEntity.Point? {
        return historyStore.getHistoryPlaces()
            ?.filterIsInstance<HistoryPlaceEntity.Point>()
            ?.firstOrNull { LatLngMatcher.isSameLocation(it.location, location) }
    }

    private fun createTimeFilters(): List<DateRange> {
        // Now is read once so that every range is measured from the same instant.
        val currentDateTime = ZonedDateTime.now()
        val timeFilters = listOf<DateRange>(
            TodayDateRange(currentDateTime),
            YesterdayDateRange(currentDateTime),
            WeekDateRange(currentDateTime),
            MonthDateRange(currentDateTime),
            YearDateRange(currentDateTime),
            OlderDateRange(currentDateTime, HistoryConfig.MAX_MONTH)
        )
        // Grouping relies on the merged list keeping the newest start first.
        return DateRangeMerger.mergeSequentialDateRanges(timeFilters)
    }

    private fun groupByTimeFilter(
        unfilteredHistoryItems: List<HistoryPlaceEntity>,
        timeFilters: List<DateRange>
    ): List<HistoryPlaceRange> {
        // Each entity goes to the first filter whose start is at or before its timestamp. With the
        // newest start first, this is the narrowest range. For example, a timestamp from yesterday
        // fails Today's start and lands in Yesterday. An entity older than every filter's start
        // makes first() throw NoSuchElementException. Within each group, entries are newest first.
        val groupedData = unfilteredHistoryItems.groupBy { entity ->
            timeFilters.first { filter ->
                entity.timeStamp >= filter.startTime().toInstant().toEpochMilli()
            }
        }.mapValues { (_, list) -> list.sortedWith(TimeStampDescComparator()) }

        // The grouping map has no useful order, so groups are put back in the order of
        // timeFilters.
        return groupedData
            .map { (timeRange, entities) -> HistoryPlaceRange(timeRange, entities) }
            .sortedWith(ListIndexComparator(timeFilters))
    }

    private fun isAlreadySaved(
        historyPlaceData: HistoryPlaceDataEntity,
    ): Boolean {
        // A null store means nothing is saved yet. An empty list falls through to false.
        val historyPlaces = historyStore.getHistoryPlaces() ?: return false

        // Duplicates are found by a per-type key: poi token, bundle slug, doc id, query term,
        // explore id, or nearby location for points. Timestamps are not compared.
        when (historyPlaceData) {
            is HistoryPlaceEntity.Poi.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.Poi>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (poi in it) if (poi.poiToken == historyPlaceData.poiToken) return true
                }

            is HistoryPlaceEntity.Bundle.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.Bundle>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (bundle in it) if (bundle.bundleSlug == historyPlaceData.bundleSlug) return true
                }

            is HistoryPlaceEntity.Geometry.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.Geometry>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (geom in it) if (geom.docId == historyPlaceData.docId) return true
                }

            is HistoryPlaceEntity.QueryTerm.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.QueryTerm>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (term in it) if (term.term == historyPlaceData.term) return true
                }

            is HistoryPlaceEntity.Explorable.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.Explorable>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (explorable in it) if (explorable.exploreId == historyPlaceData.exploreId) return true
                }

            // points closer than this distance count as the same place
            is HistoryPlaceEntity.Point.DataEntity -> historyPlaces.filterIsInstance<HistoryPlaceEntity.Point>()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Unlike the other types, points match by distance, so a nearby point counts
                    // as a duplicate.
                    for (point in it) if (point.location.toLatLng()
                            .distanceTo(historyPlaceData.location.toLatLng()) < 10.0
                    ) return true
                }

            else -> throw IllegalStateException("Invalid historyPlaceData ${historyPlaceData.javaClass}")
        }

        return false
    }

    /**
     * The first value is false only for a query or suggestion item with an empty token. In that
     * case the second value is its title. Otherwise the result is true and an empty string.
     */
    private fun validateSearchItem(searchItem: SearchItem): Pair<Boolean, String> {
        when (searchItem) {
            is QuerySearchItem -> {
                if (searchItem.token().isEmpty())
                    return false to searchItem.title()
            }

            is SuggestionSearchItem -> {
                if (searchItem.token().isEmpty())
                    return false to searchItem.title()
            }

            else -> return true to ""
        }
        return true to ""
    }

    /**
     * Adds a POI to search history.
     *
     * @param name Display name of the POI
     * @param centerPoint Geographic coordinates
     * @param poiId Unique identifier of the POI
     * @param placeAddress the address of the POI
     */
    fun addPoi(
        name: String,
        centerPoint: LatLngEntity,
        poiId: String,
        placeAddress: String? = null
    ) {
        // A null address is stored as an empty string.
        val now = System.currentTimeMillis()
        val address = placeAddress ?: ""
        saveHistoryPlace(
            HistoryPlaceEntity.Poi.DataEntity(
                name,
                poiId,
                centerPoint,
                address,
                now
            )
        )
    }

    /**
     * Adds a detailed search POI to history.
     *
     * @param searchDetailPoiItem Detailed POI search result
     */
    fun addSearchDetailPoi(searchDetailPoiItem: SearchDetailPoiItem) {
        saveHistoryPlace(
            mapper.toSearchDetailData(searchDetailPoiItem, System.currentTimeMillis())
        )
    }

    /**
     * Adds a bundle shortcut to search history.
     *
     * @param bundleShortcutEntity Bundle shortcut data
     */
    fun addBundleShortcut(bundleShortcutEntity: BundleShortcutEntity) {
        saveHistoryPlace(
            mapper.toBundleData(bundleShortcutEntity, System.currentTimeMillis())
        )
    }

    /**
     * Adds a POI category shortcut to search history.
     *
     * @param poiCategoryEntity Category data
     */
    fun addPoiCategory(poiCategoryEntity: PoiCategoryEntity) {
        saveHistoryPlace(
            mapper.toCategoryData(poiCategoryEntity, System.currentTimeMillis())
        )
    }

    /**
     * Adds an explorable item to search history.
     *
     * @param explorableItem Explorable item data
     */
    fun addExplorable(explorableItem: ExplorableItem) {
        // The conversion lives in toHistoryPlaceData, not in the mapper.
        saveHistoryPlace(explorableItem.toHistoryPlaceData(System.currentTimeMillis()))
    }

    /**
     * Adds a general history item to search history.
     *
     * @param historyItem History item data
     */
    fun addHistoryItem(historyItem: HistoryItem) {
        // The stored data is reused with only its timestamp replaced.
        saveHistoryPlace(mapper.toHistoryItemData(historyItem, System.currentTimeMillis()))
    }

    /**
     * Adds a detailed POI entity to search history.
     *
     * @param poiEntity Detailed POI data
     */
    fun addPoiEntity(poiEntity: PoiEntity) {
        saveHistoryPlace(mapper.toPoiEntityData(poiEntity, System.currentTimeMillis()))
    }

    /**
     * Adds a search item to history, or its name as a query term when it has no token.
     *
     * @param searchItem Typeahead search item
     */
    fun addSearchItem(searchItem: SearchItem) {
        // The first value is true when the item can be stored as its own data. When it is false,
        // only the title is kept, as a query term.
        val (isEmpty, name) = validateSearchItem(searchItem)
        if (isEmpty) {
            val data = searchItem.toHistoryPlaceData(System.currentTimeMillis())
            saveHistoryPlace(data)
        } else {
            val historyData = HistoryPlaceEntity.QueryTerm.DataEntity(
                name,
                System.currentTimeMillis()
            )
            saveHistoryPlace(historyData)
        }
    }

    /**
     * Updates or adds a location point in history.
     * If a point at the same location exists, it is saved again with the current time.
     *
     * @param location Geographic point to save
     */
    fun saveLocation(location: LatLngEntity) {
        // The existing point keeps its stored location and address. Only the timestamp changes,
        // even if the given location differs slightly.
        val existingPoint = findPointByLocation(location)
        if (existingPoint == null) {
            historyActor.addLocationPlace(location, System.currentTimeMillis())
        } else {
            val updatedData = HistoryPlaceEntity.Point.DataEntity(
                existingPoint.location,
                existingPoint.address,
                System.currentTimeMillis()
            )
            historyActor.removePlaceData(updatedData)
        }
    }

    /**
     * Retrieves history items filtered by app state and grouped by time.
     * Excludes bundle items when in search origin/destination states.
     *
     * @return List of search result items organized by time groups
     */
    fun getHistoryItems(): List<SearchResultItem> {
        // A null or empty store gives an empty list, with no headers.
        return historyStore.getHistoryPlaces()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // In origin and destination search states, bundle entries are left out because
                // they are not a single place to route to.
                when (appNavigationStore.getCurrentStateItem().state) {
                    AppState.SearchOrigin, AppState.SearchDestination -> filterNot { it is HistoryPlaceEntity.Bundle }
                    else -> this
                }
            }
            ?.let { items ->
                val timeFilters = createTimeFilters()
                val groupedHistoryItems = groupByTimeFilter(items, timeFilters)
                mapper.mapGroups(groupedHistoryItems)
            }
            ?: emptyList()
    }

    /** Clears all search history entries */
    fun clearHistory() {
        historyActor.clearHistory()
    }

    /**
     * Retrieves recent items filtered and limited by app state.
     * Returns the first 5 items with bundles filtered in origin/destination states,
     * a show-more item when the limit is reached and a header item on top.
     *
     * @return List of recent search result items
     */
    fun getRecentItems(): List<SearchResultItem> {
        // Unlike getHistoryItems, entries are not sorted here. The first five are taken in the
        // order the store returns them.
        return historyStore.getHistoryPlaces()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                when (appNavigationStore.getCurrentStateItem().state) {
                    AppState.SearchOrigin, AppState.SearchDestination -> filterNot { it is HistoryPlaceEntity.Bundle }
                    else -> this
                }
            }
            ?.take(MAX_RECENT_ITEMS)
            ?.map { mapper.mapEntity(it) }
            ?.insertIf(MAX_RECENT_ITEMS, ShowMoreHistoryItem) { it.size >= MAX_RECENT_ITEMS }
            ?.insertAt(0, RecentHistoryHeaderItem)
            ?: emptyList()
    }

    /**
     * Comparator for sorting HistoryPlaceRange by time filter index.
     * @param timeFilters List of time filters used for grouping
     */
    class ListIndexComparator(private val timeFilters: List<DateRange>) : Comparator<HistoryPlaceRange> {
        override fun compare(o1: HistoryPlaceRange, o2: HistoryPlaceRange): Int {
            // indexOf uses equality. The group keys come from this same list, so each is found.
            val index1 = timeFilters.indexOf(o1.dateRange)
            val index2 = timeFilters.indexOf(o2.dateRange)
            return compareValues(index1, index2)
        }
    }

    /** Comparator for sorting HistoryPlaceEntities by timestamp in descending order */
    class TimeStampDescComparator : Comparator<HistoryPlaceEntity> {
        override fun compare(o1: HistoryPlaceEntity, o2: HistoryPlaceEntity): Int {
            // The arguments are swapped so that larger timestamps sort first.
            return compareValues(o2.timeStamp, o1.timeStamp)
        }
    }

    /** Mapper for converting between HistoryPlaceData and SearchResultItem models */
    private class HistoryPlaceMapper {
        /**
         * The when in toItem covers every subtype, so adding a new HistoryPlaceEntity subtype
         * needs a branch there.
         */
        fun mapEntity(entity: HistoryPlaceEntity): SearchResultItem = entity.toItem()

        fun mapGroups(groupedHistoryItems: List<HistoryPlaceRange>): List<SearchResultItem> {
            val mappedHistories = mutableListOf<SearchResultItem>()
            groupedHistoryItems.forEach { historyPlaceRange ->
                mappedHistories.addAll(mapGroup(historyPlaceRange))
            }
            return mappedHistories
        }

        private fun mapGroup(group: HistoryPlaceRange): List<SearchResultItem> {
            // Each group becomes its section header followed by its entries, in the group's order.
            return listOf(
                SectionHeaderItem(group.dateRange)
            ) + group.entities.map(::mapEntity)
        }

        private fun HistoryPlaceEntity.toItem(): SearchResultItem = when (this) {
            is HistoryPlaceEntity.Poi -> toPoiItem()
            is HistoryPlaceEntity.Bundle -> toBundleItem()
            is HistoryPlaceEntity.Geometry -> toGeometryItem()
            is HistoryPlaceEntity.QueryTerm -> toQueryTermItem()
            is HistoryPlaceEntity.Explorable -> toExplorableItem()
            is HistoryPlaceEntity.Point -> toPointItem()
        }

        private fun HistoryPlaceEntity.Explorable.toExplorableItem(): HistoryExplorableItem = HistoryExplorableItem(this)
        private fun HistoryPlaceEntity.QueryTerm.toQueryTermItem(): HistoryLabelItem = HistoryLabelItem(this)
        private fun HistoryPlaceEntity.Bundle.toBundleItem(): HistoryBundleItem = HistoryBundleItem(this)
        private fun HistoryPlaceEntity.Poi.toPoiItem(): HistoryPoiItem = HistoryPoiItem(this)
        private fun HistoryPlaceEntity.Geometry.toGeometryItem(): GeomItem = GeomItem(this)
        private fun HistoryPlaceEntity.Point.toPointItem(): HistoryPointItem = HistoryPointItem(this)

        fun toSearchDetailData(
            searchDetailPoiItem: SearchDetailPoiItem,
            timeStamp: Long
        ): HistoryPlaceDataEntity = HistoryPlaceEntity.Poi.DataEntity(
            searchDetailPoiItem.name(),
            searchDetailPoiItem.poiToken(),
            searchDetailPoiItem.geometry().let { geometry ->
                val geomPoint = geometry as Point
                // LatLngEntity takes latitude first, while the geojson Point stores longitude
                // first.
                LatLngEntity(geomPoint.latitude(), geomPoint.longitude())
            },
            searchDetailPoiItem.address() ?: "",
            timeStamp
        )

        fun toBundleData(
            bundleShortcutEntity: BundleShortcutEntity,
            timeStamp: Long
        ): HistoryPlaceDataEntity = HistoryPlaceEntity.Bundle.DataEntity(
            bundleShortcutEntity.displayName,
            bundleShortcutEntity.slug,
            timeStamp
        )

        fun toCategoryData(
            poiCategoryEntity: PoiCategoryEntity,
            timeStamp: Long
        ): HistoryPlaceDataEntity = HistoryPlaceEntity.Bundle.DataEntity(
            poiCategoryEntity.displayName,
            poiCategoryEntity.slug,
            timeStamp
        )

        fun toHistoryItemData(
            historyItem: HistoryItem,
            timeStamp: Long
        ): HistoryPlaceDataEntity {
            val historyPlaceData = historyItem.historyPlace().data
            return historyPlaceData.copyWithTimeStamp(timeStamp)
        }

        fun toPoiEntityData(
            poiEntity: PoiEntity,
            timeStamp: Long
        ): HistoryPlaceEntity.Poi.DataEntity {
            // A missing name is logged but not fatal. The entry is saved with an empty name.
            if (poiEntity.name == null) {
                AppLogger.getInstance().logException(
                    IllegalAccessException("A poi with null name token: ${poiEntity.id}")
                )
            }
            return HistoryPlaceEntity.Poi.DataEntity(
                poiEntity.name ?: "",
                poiEntity.id,
                LatLngEntity(
                    poiEntity.location!!.latitude(),
                    poiEntity.location!!.longitude()
                ),
                poiEntity.address ?: "",
                timeStamp
            )
        }
    }

}
