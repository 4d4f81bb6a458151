package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.history4.AppStateSource
import app.reports.AppLogger
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TaxiPlansStoreTest {

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun taxiPlansAreKeptAndAnnouncedWithTheCodesTheTaxiScreenReads() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NavigationStateReducer(dispatcher, fake<AppStateSource>(), fake<NavigationRepositories>())
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 200) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val plan = TaxiPlanEntity("Eco", "4 seats", 120000, null, "taxi://ride", "https://example.com/app")

        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_LOADING", null))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_RECEIVED", listOf(plan)))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_RECEIVED", emptyList<TaxiPlanEntity>()))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_ERROR", RuntimeException("offline")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(10, 11, 13, 12), codes)
        assertEquals(emptyList<TaxiPlanEntity>(), store.getTaxiPlans())
        dispatcher.removeListener(listener)
    }
}
