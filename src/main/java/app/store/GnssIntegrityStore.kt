/*
 * Tracks whether GNSS integrity checking is on, the latest spoofing verdict and a debug-only
 * spoofing simulation flag. Config actions switch the state between Disabled and Enabled, and
 * verdict actions update it only while it is Enabled. Each handled action sends its own code. The
 * state setter is private, so run is the only writer.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.BuildConfigProvider
import app.state2.GnssIntegrityStoreState
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.location.GnssIntegrityState
import ir.obredex.domain.entity.location.SpoofingVerdict

class GnssIntegrityStore(
    private val buildConfigProvider: BuildConfigProvider,
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 9160), GnssIntegrityStateHolder {
    override var state = GnssIntegrityStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_APP_CONFIG_RECEIVED" -> {
                // A payload that is not an AppConfigEntity, or a config with no GNSS integrity
                // part, returns early, leaving state untouched and sending nothing.
                val config = (baladActions.payload as? AppConfigEntity)?.gnssIntegrityConfigEntity ?: return
                // An already enabled filter keeps its verdict; turning it off drops the verdict.
                val integrityState = when {
                    !config.isGnssIntegrityEnabled -> GnssIntegrityState.Disabled
                    // For example, Enabled(verdict) followed by another enabling config keeps that
                    // verdict, while Disabled followed by an enabling config yields a fresh
                    // Enabled().
                    state.integrityState is GnssIntegrityState.Enabled -> state.integrityState
                    else -> GnssIntegrityState.Enabled()
                }
                state = state.copy(integrityState = integrityState, integrityConfig = config)
                sendWithCode(1)
            }

            "ACTION_BRANE_NOR_VERDICT_UPDATED" -> {
                // A verdict only counts while the filter is enabled.
                if (state.integrityState !is GnssIntegrityState.Enabled) return
                val verdict = baladActions.payload as SpoofingVerdict
                // Replaces the whole Enabled value, so each new verdict overwrites the previous
                // one.
                state = state.copy(integrityState = GnssIntegrityState.Enabled(verdict))
                sendWithCode(2)
            }

            "ACTION_BRANE_NOR_SPOOFING_SIMULATION_CHANGED" -> {
                // Simulated spoofing is a debug-build tool only.
                state = state.copy(
                    isSpoofingSimulationEnabled = buildConfigProvider.debug && baladActions.payload as Boolean
                )
                // Code 3 is sent even when a non-debug build forces the flag to false.
                sendWithCode(3)
            }
        }
    }
}
