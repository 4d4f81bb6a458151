/*
 * Builds a view on a background computation thread and hands it over later, initializing it on
 * first use. observeLifecycle starts the background build and registers for destroy.
 * getInflatedView then blocks on a one-slot queue until the result arrives, and builds on the
 * calling thread if the background build failed. The initialize callback runs on the first call
 * only.
 */
package ir.obredex.infrastructure

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.Optional
import java.util.concurrent.ArrayBlockingQueue
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class AsyncLayoutInflater<T : View>(
    private val create: () -> T,
    private val initialize: (T) -> Unit
) : LifecycleObserver {

    @Volatile
    private var initialized = false
    /**
     * The task puts exactly one result and take() blocks until it does, so getInflatedView must
     * follow observeLifecycle or it waits forever.
     */
    private val resultQueue = ArrayBlockingQueue<Optional<T>>(1)
    private val inflateTask = Runnable {
        try {
            val inflatedView = create.invoke()
            resultQueue.put(Optional.of(inflatedView))
            Logger.instance.d("AsyncLayoutInflater inflated on background")

        } catch (exception: Exception) {
            // An empty Optional signals failure, so the waiting caller is released instead of
            // blocking.
            resultQueue.put(Optional.empty())
            Logger.instance.d("AsyncLayoutInflater couldn't inflate on background")
        }
    }
    private var inflatedView: T? = null
    private var disposable : Disposable? = null

    fun getInflatedView(): T {
        if (inflatedView == null) {
            inflatedView = resultQueue.take().let {
                if (it.isPresent) {
                    it.get()
                } else {
                    create.invoke()
                }
            }
            Logger.instance.d("AsyncLayoutInflater on get new instance")
        }

        if (!initialized) {
            initialize(inflatedView!!)
            initialized = true
        }
        return inflatedView!!
    }

    /**
     *  This function must be called on creating or initializing View
     */
    fun observeLifecycle(lifecycleOwner : LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        disposable = Schedulers.computation().scheduleDirect(inflateTask)
    }

    fun isInitialized(): Boolean = initialized

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels the background build if it has not run yet.
        disposable?.dispose()
    }
}
