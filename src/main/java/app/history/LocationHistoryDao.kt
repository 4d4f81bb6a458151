/*
 * Room DAO for the user_search history table, returning RxJava Completable and Single so callers
 * choose the threads. In these queries, LOC_TIMESTAMP_STRING acts as the row key for updates and
 * deletes. It also sets the order of getAll, newest first, because values sort descending. The
 * companion helper compares two locations through their stored coordinate-string form.
 */
package app.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.mapbox.geojson.Geometry
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.data.source.db.DatabaseConverters
import ir.obredex.domain.entity.LatLngEntity
import history.place.HistoryPlaceDto

@Dao
abstract class LocationHistoryDao {

    @Insert
    abstract fun insert(historyPlaceDto: HistoryPlaceDto): Completable

    @Transaction
    abstract fun insertLocation(bundleSlug: String, displayName: String, timeStamp: Long): Completable

    @Transaction
    abstract fun insertLocationWithGeometry(exploreId: String, regionName: String, timeStamp: Long, geometry: Geometry,
                                            centerPoint: LatLngEntity): Completable

    @Transaction
    abstract fun insertLocationWithGeometryAndAddress(docId: String, title: String, timeStamp: Long, geometry: Geometry,
                                                      address: String, centerPoint: LatLngEntity): Completable

    @Transaction
    abstract fun insertLocationWithAddress(poiToken: String, title: String, timeStamp: Long, centerPoint: LatLngEntity,
                                           address: String): Completable

    @Transaction
    @Query("SELECT * FROM user_search ORDER BY LOC_TIMESTAMP_STRING DESC")
    abstract fun getAll(): Single<List<HistoryPlaceDto>>

    /**
     * Both the id and the timestamp must match, so only one saved occurrence of a repeated place
     * is removed.
     */
    @Transaction
    @Query("DELETE FROM user_search where LOC_ID = :term AND LOC_TIMESTAMP_STRING = :timeStamp")
    abstract fun deleteLocation(term: String, timeStamp: Long): Completable

    /**
     * The row is found by timestamp alone, and only its address and coordinates change.
     */
    @Transaction
    @Query("UPDATE user_search SET LOC_ADDRESS = :address, LOC_LATLNG = :location WHERE LOC_TIMESTAMP_STRING = :id ")
    abstract fun updateLocation(id: Long, location: LatLngEntity, address: String): Completable

    @Transaction
    @Query("DELETE FROM user_search")
    abstract fun deleteAll(): Completable

    @Transaction
    @Query("DELETE FROM user_search where LOC_TIMESTAMP_STRING = :id ")
    abstract fun deleteById(id: Int): Completable

    companion object {
        /**
         * Two points count as the same place when latLngToCoordinateString renders them to equal
         * strings. Points that differ only beyond that string's precision therefore match.
         */
        fun isSameLocation(thisHistoryLocation: LatLngEntity, thatHistoryLocation: LatLngEntity) =
                DatabaseConverters.latLngToCoordinateString(
                        thisHistoryLocation) == DatabaseConverters.latLngToCoordinateString(thatHistoryLocation)

    }

}
