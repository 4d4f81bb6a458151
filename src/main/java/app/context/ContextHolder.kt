/*
 * Keeps the current Context and pushes it to AdImageBannerItem listeners: setContext notifies
 * every registered listener, and addListener notifies a new one at once if a context is already
 * set.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    @Volatile
    var context: Context? = null
        private set
    private val listeners = CopyOnWriteArraySet<AdImageBannerItem>()

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun addListener(listener: AdImageBannerItem) {
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: AdImageBannerItem) {
        listeners.remove(listener)
    }

    /**
     * Only the context is dropped; registered listeners stay and are notified again on the next
     * setContext.
     */
    fun clear() {
        context = null
    }
}
