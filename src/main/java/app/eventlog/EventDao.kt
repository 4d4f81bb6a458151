/*
 * Room access to the event_data table: insert rows, read rows from a given id (inclusive) in
 * ascending id order, count them, and delete by a list of ids.
 */
package app.eventlog

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {

    @Insert
    fun insertEvent(event: EventModel)

    @Query("SELECT * FROM event_data WHERE id >= :fromId ORDER BY id ASC")
    fun selectEvents(fromId: Long): List<EventModel>

    @Query("SELECT count(id) FROM event_data")
    fun count(): Long

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM event_data WHERE id IN (:ids)")
    fun deleteEventsByIds(ids: List<Long>): Int

}
