/*
 * A Room database with a single table of EventModel rows, reached through eventDao. The schema is
 * version 1 and is not exported.
 */
package ir.obredex.events.queue.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.eventlog.EventDao
import app.eventlog.EventModel

@Database(entities = [EventModel::class], version = 1, exportSchema = false)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
