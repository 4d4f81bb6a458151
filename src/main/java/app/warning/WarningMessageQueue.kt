/*
 * Holds at most one warning per priority in a sorted map and publishes the highest-priority
 * warning through LiveData, or null when the map is empty.
 */
package app.warning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.TreeMap
import kotlin.reflect.KClass

class WarningMessageQueue {
    private val messageQueue = TreeMap<Int, WarningItem>()
    private val live = MutableLiveData<WarningItem?>()

    fun getCurrentWarning(): LiveData<WarningItem?> = live

    private fun publishTop() {
        // LiveData.setValue must run on the main thread, so every public method here must too.
        if (messageQueue.isEmpty()) live.setValue(null)
        else {
            // The highest key wins, so a priority-50 timed message hides a priority-12 location
            // status.
            val top = messageQueue.lastKey()
            val last = messageQueue[top]
            // Timed messages are shown once and then dropped from the queue.
            if (last?.timeout != null)
                // Only items with a timeout leave the queue here; items without one are published
                // again after each change.
                messageQueue.remove(top)
            live.setValue(last)
        }
    }

    fun enqueue(warningMessageItem: WarningItem) {
        // A new item replaces any item that has the same priority.
        messageQueue[warningMessageItem.priority] = warningMessageItem
        publishTop()
    }

    fun add(warningItem: WarningItem) = enqueue(warningItem)

    fun removeByType(kClass: KClass<out WarningItem>): Boolean {
        if (messageQueue.values.isEmpty()) return false
        // Only the exact runtime class matches, so subclasses of kClass are not removed.
        if (messageQueue.values.none { type -> type::class == kClass }) return false
        val keySet = messageQueue
            .filter { (_, message) -> message::class == kClass }
            .keys
            .toList()
        keySet.forEach { key ->
            messageQueue.remove(key)
        }
        if (keySet.isEmpty())
            return false
        publishTop()
        return true
    }

}
