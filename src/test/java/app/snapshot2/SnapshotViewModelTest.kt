/*
 * Verifies the SnapshotViewModel lifecycle: creating it through a ViewModelProvider registers it
 * once with the AppComponent, and clearing its ViewModelStore unregisters it. Both calls are
 * observed through a reflective proxy that keeps a list of the handlers passed to register and
 * unregister.
 */
package app.snapshot2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import app.res.AppComponent
import app.snapshot.NavigationSnapshotViewModel
import app.store.SnapshotState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SnapshotViewModelTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that sends every call to answer with the
     * method name and arguments. By default it returns null, which throws NullPointerException for
     * any method with a primitive return type.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun closingTheScreenUnregistersItsViewModel() {
        val registered = mutableListOf<MapEventHandler>()
        val flux = fake<AppComponent> { name, args ->
            if (name == "register") registered.add(args!![0] as MapEventHandler)
            if (name == "unregister") registered.remove(args!![0] as MapEventHandler)
            null
        }
        val store = fake<SnapshotState> { name, _ -> if (name == "getSnapshots") emptyList<Any>() else null }
        val actor = NavigationSnapshotViewModel(
            ActionDispatcher.getInstance(AppLogger.instance(), Handler(Looper.getMainLooper())), fake()
        )
        val owner = ViewModelStore()
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SnapshotViewModel(flux, store, actor) as T
        })[SnapshotViewModel::class.java]
        assertEquals(1, registered.size)

        // ViewModelStore.clear calls onCleared on each stored model, and that is where the
        // unregister is expected.
        owner.clear()
        assertEquals(0, registered.size)
    }
}
