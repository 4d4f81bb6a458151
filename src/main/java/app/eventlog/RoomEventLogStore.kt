/*
 * EventLogStore is backed by a Room database holding events as JSON text rows. Writes serialize
 * each entity into an EventModel. Reads parse the JSON back with Gson and copy the row id onto the
 * entity, so later deletes can target those rows by id. Instances are shared per database name
 * through getInstance.
 */
package app.eventlog

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import eventlog.EventLogStore
import ir.obredex.domain.entity.event.EventLogEntity
import ir.obredex.events.queue.database.EventDatabase

class RoomEventLogStore(
    context: Context,
    name: String,
    inMemory: Boolean,
    private val gson: Gson
) : EventLogStore(name) {

    /**
     * In-memory databases do not persist across process death; the named one is stored on disk
     * under name.
     */
    private val database = when (inMemory) {
        true -> Room.inMemoryDatabaseBuilder(
            context, EventDatabase::class.java
        )
        false -> Room.databaseBuilder(
            context, EventDatabase::class.java, name
        )
    }.build()
    private val eventDao = database.eventDao()

    override fun getCount() = eventDao.count()

    override fun peekSize() = deleteEvents(fetchEvents(1))

    /**
     * Deletes by each entity's id, so the entities must come from fetchEvents for their ids to
     * match rows.
     */
    override fun deleteEvents(events: List<EventLogEntity>) = eventDao.deleteEventsByIds(events.map(EventLogEntity::id))

    override fun insertEvent(event: EventLogEntity) = eventDao.insertEvent(EventModel(event.toJson()))

    /**
     * The row id overwrites whatever id the parsed JSON held, tying each entity to its database
     * row.
     */
    override fun fetchEvents(fromId: Long) = eventDao.selectEvents(fromId).map {
        gson.fromJson(it.data, EventLogEntity::class.java).apply { id = it.id }
    }

    companion object {
        private val instances = HashMap<String, EventLogStore>()

        // One cached store per database name, created under the companion's lock.
        fun getInstance(context: Context, name: String, inMemory: Boolean, gson: Gson) =
            synchronized(this@Companion) {
                // A later call with an existing name returns the first store and ignores its
                // context, inMemory and gson arguments.
                instances.getOrElse(name) {
                    RoomEventLogStore(context, name, inMemory, gson).also { instances[name] = it }
                }
            }
    }

}
