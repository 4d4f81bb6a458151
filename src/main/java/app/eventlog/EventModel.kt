package app.eventlog

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_data")
data class EventModel(val data: String?) {
    /**
     * An id of 0 is treated as unset, so Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L
}
