/*
 * Feeds actions straight into GnssIntegrityStore.execute, bypassing the dispatcher queue. It
 * checks that a SPOOFED verdict counts only once a received app config enables jamming detection,
 * that a repeated enabling config keeps the verdict, and that a disabling config puts the store
 * into GnssIntegrityState.Disabled.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.BuildConfigProvider
import app.reports.AppLogger
import com.google.gson.Gson
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.location.GnssIntegrityState
import ir.obredex.domain.entity.location.SpoofingVerdict
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GnssIntegrityStoreTest {

    /**
     * Builds the config action by parsing JSON with Gson; config(true) yields an AppConfigEntity
     * whose locationJammingDetectorConfigEntity has isGNSSJammingDetectionEnabled set to true.
     */
    private fun config(enabled: Boolean) = BaladAction(
        "ACTION_APP_CONFIG_RECEIVED",
        Gson().fromJson(
            "{\"locationJammingDetectorConfigEntity\":{\"isGNSSJammingDetectionEnabled\":$enabled}}",
            AppConfigEntity::class.java
        )
    )

    @Test
    fun verdictCountsOnlyWhileConfigEnablesTheFilterAndSurvivesConfigRefresh() {
        val buildConfig = object : BuildConfigProvider {
            override val debug = false
            override fun getBaseUrl() = ""
            override fun getApiKey() = ""
            override fun isProduction() = true
            override fun getVersionName() = ""
            override fun getVersionCode() = 0
            override fun isLoggingEnabled() = false
        }
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = GnssIntegrityStore(buildConfig, dispatcher)
        val spoofed = BaladAction("ACTION_BRANE_NOR_VERDICT_UPDATED", SpoofingVerdict.SPOOFED)

        // Sent before any config, the verdict is ignored.
        store.execute(spoofed)
        assertFalse(store.state.isSpoofed)
        store.execute(config(true))
        store.execute(spoofed)
        // A second enabling config must not reset the verdict already recorded.
        store.execute(config(true))
        assertTrue(store.state.isSpoofed)
        store.execute(config(false))
        store.execute(spoofed)
        assertEquals(GnssIntegrityState.Disabled, store.state.integrityState)
        // With debug false in buildConfig, turning the simulation on is expected to leave it off.
        store.execute(BaladAction("ACTION_BRANE_NOR_SPOOFING_SIMULATION_CHANGED", true))
        assertFalse(store.state.isSpoofingSimulationEnabled)
    }
}
