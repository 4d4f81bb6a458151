/*
 * Feeds provider and location-setting changes through WarningActionCreator into
 * DeviceStateReducer. It checks the stored warnings, the GPS state, and the codes the dispatcher
 * emits with event id 2150. The main looper is idled so posted actions are handled before the
 * assertions run.
 */
package app.alerts

import android.os.Handler
import android.os.Looper
import app.actions.WarningActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import app.store.DeviceStateReducer
import app.store.IntPair
import app.store.LocationWarningType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationWarningsTest {

    @Test
    fun providerAndSettingsChecksReachTheLocationWarnings() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = DeviceStateReducer(dispatcher)
        dispatcher.registerStore(store)
        // Records the second value of every event whose first value is 2150 and ignores all other
        // events.
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 2150) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val actions = WarningActionCreator(dispatcher)

        // Both providers off and the location setting off yield both warning types.
        actions.setProvidersEnabled(false, false)
        actions.onLocationSettingChanged(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The store reports its active warning types through getEnabledProviders.
        assertEquals(setOf(LocationWarningType.ID_LOCATION_NOT_ENABLED, LocationWarningType.ID_LOW_LOCATION_ACCURACY), store.getEnabledProviders())
        assertFalse(store.getGpsState()!!.isLocationEnabled)

        // With the first provider on and the setting back on, both warnings are cleared.
        actions.setProvidersEnabled(true, false)
        actions.onLocationSettingChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.getEnabledProviders()!!.isEmpty())
        assertTrue(store.isGpsEnabled())
        // Each round emits 4 then 5, so two rounds give four codes in this order.
        assertEquals(listOf(4, 5, 4, 5), codes)
        // The dispatcher comes from getInstance, so the listener is removed to keep it from
        // lingering on the shared instance.
        dispatcher.removeListener(listener)
    }
}
