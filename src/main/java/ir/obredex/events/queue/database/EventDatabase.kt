package ir.obredex.events.queue.database

import androidx.room.RoomDatabase
import app.eventlog.EventDao

abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
