/*
 * Reads and writes a location history kept in a DAO, turning stored records into domain history
 * entries. Reading sorts records newest first, deletes every record beyond the newest twenty, tags
 * each kept record with its position in that order, drops blank query terms and then converts each
 * record. Poi and point records are also checked against the favorites table, so a match yields an
 * entry that carries its saved place. Adding a point reverse-geocodes the coordinates first and
 * stores the returned address. Updates pick a DAO call by the data entity's subtype.
 */
package app.repository

import app.api.LocationQueryService
import app.data.mapper.toPlaceData
import app.data.repository.HistoryRepository
import app.history.LocationHistoryDao
import app.savedplace.SavedPlaceHelper
import history.place.HistoryPlaceDto
import history.place.HistoryPlacePoiDto
import history.place.HistoryPlacePointDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import kotlin.math.abs
import savedplaces.SavedPlaceModel
import voiceconfig.ReverseGeoCodingResponse

class HistoryPlaceRepositoryImpl(
  private val historyPlacesDao: LocationHistoryDao,
  private val reverseGeocodingDataSource: LocationQueryService,
  private val favoritePlaceDao: SavedPlaceDao
) : HistoryRepository {

  override fun clearHistory(): Completable = historyPlacesDao.deleteAll()

  override fun saveHistoryPlaceData(historyPlaceData: HistoryPlaceDataEntity): Completable = historyPlacesDao.insert(
    historyPlaceData.toPlaceData()
  )

  /**
   * Each record is paired with its index before blank query terms are filtered out, so positions
   * keep gaps: with 25 records the 5 oldest are deleted, indexes 0 to 19 remain, and a blank term
   * at index 4 leaves that position missing from the result. The list is collected from flatMap,
   * which merges the inner observables as they emit and does not order them by index.
   */
  override fun getHistoryPlaces(): Single<List<HistoryPlaceEntity>> =
    historyPlacesDao.getAll()
      .map { it.sortByTimestamp() }
      .flatMap { it.trimHistoryEntries() }
      .map { history: List<HistoryPlaceDto> ->
        history.mapIndexed { index: Int, historyPlaceDto: HistoryPlaceDto ->
          historyPlaceDto to index
        }
      }
      .toObservable()
      .flatMapIterable { it }
      .filter { it.isValidQueryTerm() }
      .flatMap { it.toHistoryPlaceSingle() }
      .toList()

  /**
   * The location is formatted by the service's formatter before the lookup. If the lookup fails,
   * nothing is saved and the error ends the Completable.
   */
  override fun addHistoryPlace(location: LatLngEntity, timeStamp: Long): Completable =
    reverseGeocodingDataSource.fetchLocationData(
      LocationQueryService.formatter.format(location)
    )
      .flatMapCompletable { reverseGeocodingResponse: ReverseGeoCodingResponse ->
        createPointHistory(
          location,
          timeStamp,
          reverseGeocodingResponse
        )
      }

  /**
   * Not every branch inserts: a QueryTerm entry deletes the stored row matching its term and
   * timestamp, and a Point entry updates the row whose id equals its timestamp. Any other subtype
   * throws when this method is called, before a Completable is returned.
   */
  override fun updateHistoryPlaceData(historyPlaceData: HistoryPlaceDataEntity): Completable {
    return when (historyPlaceData) {
      is HistoryPlaceEntity.Poi.DataEntity -> historyPlacesDao.insertLocationWithAddress(
        poiToken = historyPlaceData.poiToken,
        title = historyPlaceData.title,
        timeStamp = historyPlaceData.timeStamp,
        centerPoint = historyPlaceData.centerPoint,
        address = historyPlaceData.address
      )
      is HistoryPlaceEntity.Bundle.DataEntity -> historyPlacesDao.insertLocation(
        bundleSlug = historyPlaceData.bundleSlug,
        displayName = historyPlaceData.displayName,
        timeStamp = historyPlaceData.timeStamp
      )
      is HistoryPlaceEntity.Geometry.DataEntity -> historyPlacesDao.insertLocationWithGeometryAndAddress(
        docId = historyPlaceData.docId,
        title = historyPlaceData.title,
        timeStamp = historyPlaceData.timeStamp,
        geometry = historyPlaceData.geometry,
        address = historyPlaceData.address,
        centerPoint = historyPlaceData.centerPoint
      )
      is HistoryPlaceEntity.QueryTerm.DataEntity -> historyPlacesDao.deleteLocation(
        term = historyPlaceData.term,
        timeStamp = historyPlaceData.timeStamp
      )
      is HistoryPlaceEntity.Explorable.DataEntity -> historyPlacesDao.insertLocationWithGeometry(
        exploreId = historyPlaceData.exploreId,
        regionName = historyPlaceData.regionName,
        geometry = historyPlaceData.geometry,
        centerPoint = historyPlaceData.centerPoint,
        timeStamp = historyPlaceData.timeStamp
      )
      is HistoryPlaceEntity.Point.DataEntity -> historyPlacesDao.updateLocation(
        id = historyPlaceData.timeStamp,
        location = historyPlaceData.location,
        address = historyPlaceData.address
      )
      else -> throw IllegalArgumentException("Invalid history class to update ${historyPlaceData.javaClass.simpleName}")
    }
  }

  /**
   * The entity's id must be set; a null id throws NullPointerException here, before the DAO is
   * called.
   */
  override fun removeHistoryPlace(historyPlaceEntity: HistoryPlaceEntity) = historyPlacesDao.deleteById(
    historyPlaceEntity.id!!
  )

  /**
   * Saved through saveHistoryPlaceData, so the new point passes through the same toPlaceData
   * mapping and insert as other entries.
   */
  private fun createPointHistory(
    location: LatLngEntity,
    timeStamp: Long,
    reverseGeocodingResponse: ReverseGeoCodingResponse
  ) = saveHistoryPlaceData(
    HistoryPlaceEntity.Point.DataEntity(
      location = location,
      address = reverseGeocodingResponse.formattedAddress,
      timeStamp = timeStamp
    )
  )

  /**
   * The fields are checked in a fixed order and only the first non-null one is used, so a record
   * with both a poi and a point becomes a Poi. The record's stored rank becomes the entity's first
   * argument, and the list position becomes its rank. Poi and point records each run a separate
   * favorites query. The final branch throws inside the flatMap in getHistoryPlaces, where RxJava
   * turns the exception into an error for the whole list.
   */
  private fun HistoryPlaceDto.toHistoryPlace(rank: Int): Observable<HistoryPlaceEntity> = when {
    poiDto != null ->
      favoritePlaceDao.getAllFavorites()
        .map { savedPlaces -> matchPoiWithSavedPlace(poiDto, savedPlaces, rank) }
        .toObservable()
    bundleDto != null ->
      Observable.just(
        HistoryPlaceEntity.Bundle(
          this.rank,
          rank,
          HistoryPlaceEntity.Bundle.DataEntity(
            bundleSlug = bundleDto.bundleSlug,
            displayName = bundleDto.displayName,
            timeStamp = timeStamp
          )
        )
      )
    geometryDto != null ->
      Observable.just(
        HistoryPlaceEntity.Geometry(
          this.rank,
          rank,
          HistoryPlaceEntity.Geometry.DataEntity(
            docId = geometryDto.docId,
            title = geometryDto.title,
            geometry = geometryDto.geometry,
            address = geometryDto.address,
            centerPoint = geometryDto.centerPoint,
            timeStamp = timeStamp
          )
        )
      )
    queryTerm != null ->
      Observable.just(
        HistoryPlaceEntity.QueryTerm(
          this.rank,
          rank,
          HistoryPlaceEntity.QueryTerm.DataEntity(
            queryTerm.term,
            timeStamp
          )
        )
      )
    explorableDto != null ->
      Observable.just(
        HistoryPlaceEntity.Explorable(
          this.rank,
          rank,
          HistoryPlaceEntity.Explorable.DataEntity(
            explorableDto.exploreId,
            explorableDto.regionName,
            explorableDto.centerPoint,
            explorableDto.geometry,
            timeStamp
          )
        )
      )
    pointDto != null ->
      favoritePlaceDao.getAllFavorites()
        .map { savedPlaces -> matchPointWithSavedPlace(pointDto, savedPlaces, rank) }
        .toObservable()
    else ->
      throw IllegalStateException("HistoryPlaceDto matched none of the available history entity types")
  }

  /**
   * Matches on equal tokens, taking the first saved place found; with no match, a plain Poi entry
   * is built from the same data.
   */
  private fun HistoryPlaceDto.matchPoiWithSavedPlace(
    poiDto: HistoryPlacePoiDto,
    savedPlaces: List<SavedPlaceModel>,
    rank: Int
  ): HistoryPlaceEntity = savedPlaces.find { savedPlace ->
    savedPlace.token == poiDto.poiToken
  }?.let {
    SavedPoiHistoryEntity(
      this.rank,
      it,
      rank,
      HistoryPlaceEntity.Poi.DataEntity(
        poiDto.title,
        poiDto.poiToken,
        poiDto.centerPoint,
        poiDto.address,
        timeStamp
      )
    )
  } ?: HistoryPlaceEntity.Poi(
    this.rank,
    rank,
    HistoryPlaceEntity.Poi.DataEntity(
      poiDto.title,
      poiDto.poiToken,
      poiDto.centerPoint,
      poiDto.address,
      timeStamp
    )
  )

  /**
   * Both coordinates must differ by strictly less than 0.0001: a saved latitude of 35.70000
   * matches a point at 35.70005 (difference 0.00005) but not one at 35.70020 (difference 0.0002).
   * The first saved place within range wins.
   */
  private fun HistoryPlaceDto.matchPointWithSavedPlace(
    pointDto: HistoryPlacePointDto,
    savedPlaces: List<SavedPlaceModel>,
    rank: Int
  ): HistoryPlaceEntity = savedPlaces.find { savedPlace ->
    abs(savedPlace.lat - pointDto.location.latitude) < 0.0001 &&
      abs(savedPlace.lng - pointDto.location.longitude) < 0.0001
  }?.let {
    SavedPointHistoryEntity(
      this.rank,
      it,
      rank,
      HistoryPlaceEntity.Point.DataEntity(
        pointDto.location,
        pointDto.address,
        timeStamp
      )
    )
  } ?: HistoryPlaceEntity.Point(
    this.rank,
    rank,
    HistoryPlaceEntity.Point.DataEntity(
      pointDto.location,
      pointDto.address,
      timeStamp
    )
  )

  // Newest entries first
  private fun List<HistoryPlaceDto>.sortByTimestamp(): List<HistoryPlaceDto> =
    sortedWith(
      Comparator { o1: HistoryPlaceDto, o2: HistoryPlaceDto ->
        o2.timeStamp.compareTo(
          o1.timeStamp
        )
      }
    )

  /**
   * Unpacks the record and its list position for toHistoryPlace.
   */
  private fun Pair<HistoryPlaceDto, Int>.toHistoryPlaceSingle(): Observable<HistoryPlaceEntity> =
    this.first.toHistoryPlace(
      this.second
    )

  // Deletes every entry past the newest MAX_HISTORY_COUNT and keeps the rest
  private fun List<HistoryPlaceDto>.trimHistoryEntries(): Single<List<HistoryPlaceDto>> =
    if (this.size > MAX_HISTORY_COUNT) {
      // Example with 23 records: the 3 oldest are deleted one by one, then the 20 newest are
      // emitted. If any deletion fails, the Single fails and no list is produced.
      Observable.fromIterable(drop(MAX_HISTORY_COUNT))
        .flatMapCompletable { historyPlaceDto -> deleteHistoryPlaceById(historyPlaceDto) }
        .toSingle({ this.take(MAX_HISTORY_COUNT) })
    } else {
      Single.just(this)
    }

  /**
   * The record's rank field is passed to the DAO as the id to delete.
   */
  private fun deleteHistoryPlaceById(historyPlaceDto: HistoryPlaceDto): Completable =
    historyPlacesDao.deleteById(
      historyPlaceDto.rank
    )

  /**
   * Records that are not query terms always pass; a query term passes only if its text holds a
   * non-whitespace character, so a term of only spaces is dropped.
   */
  private fun Pair<HistoryPlaceDto, Int>.isValidQueryTerm(): Boolean {
    val queryTerm = first.queryTerm
    return queryTerm == null || queryTerm.term.isNotBlank()
  }

  companion object {
    /**
     * Number of newest records kept by trimHistoryEntries; older ones are deleted on each read.
     */
    private const val MAX_HISTORY_COUNT = 20
  }

  // Poi history entry that matches a saved place
  private class SavedPoiHistoryEntity(
    id: Int,
    private val savedPlace: SavedPlaceModel,
    rank: Int,
    dataEntity: HistoryPlaceEntity.Poi.DataEntity
  ) : HistoryPlaceEntity.Poi(id, rank, dataEntity), SavedPlaceHistory {
    /**
     * A getter, so the saved place is converted again on each read.
     */
    override val savedPlaceEntity: SavedPlaceEntity get() = savedPlace.toEntity()

    /**
     * Computed from this entry on each read rather than stored.
     */
    override val savedPlaceTitle: String get() = SavedPlaceHelper.getDisplayName(this)
  }

  // Point history entry that matches a saved place
  private class SavedPointHistoryEntity(
    id: Int,
    private val savedPlace: SavedPlaceModel,
    rank: Int,
    dataEntity: HistoryPlaceEntity.Point.DataEntity
  ) : HistoryPlaceEntity.Point(id, rank, dataEntity), SavedPlaceHistory {
    override val savedPlaceEntity: SavedPlaceEntity get() = savedPlace.toEntity()

    override val savedPlaceTitle: String get() = SavedPlaceHelper.getDisplayName(this)
  }
}
