/*
 * Wraps the suspending TopicsManager in an API that returns a ListenableFuture. create obtains a
 * TopicsManager for the context and returns null when none is available. Otherwise it returns
 * Api33Ext4JavaImpl. Each getTopicsAsync call there starts a coroutine that calls getTopics and
 * converts the resulting Deferred through asListenableFuture.
 */
package ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerFutures {
    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    private class Api33Ext4JavaImpl(
        private val mTopicsManager: TopicsManager
    ) : TopicsManagerFutures() {
        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // A fresh scope per call means no job is shared between requests.
            val scope = CoroutineScope(Dispatchers.Default)
            return scope.async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        /** Returns null when the topics API is not available on this device. */
        @JvmStatic
        fun create(context: Context): TopicsManagerFutures? {
            val topicsManager = TopicsManager.obtain(context)
            // Callers must handle null, which occurs whenever obtain yields no manager.
            return if (topicsManager != null) Api33Ext4JavaImpl(topicsManager) else null
        }
    }
}
