package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.BuildConfigProvider
import app.state2.BraneNorStoreState
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.location.BraneNorState
import ir.obredex.domain.entity.location.SpoofingVerdict

class BraneNorStore(
    private val buildConfigProvider: BuildConfigProvider,
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 9160), BraneNorStateHolder {
    override var state = BraneNorStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_APP_CONFIG_RECEIVED" -> {
                val config = (baladActions.payload as? AppConfigEntity)?.braneNorConfigEntity ?: return
                // An already enabled filter keeps its verdict; turning it off drops the verdict.
                val integrityState = when {
                    !config.isBraneNorEnabled -> BraneNorState.Disabled
                    state.integrityState is BraneNorState.Enabled -> state.integrityState
                    else -> BraneNorState.Enabled()
                }
                state = state.copy(integrityState = integrityState, integrityConfig = config)
                sendWithCode(1)
            }

            "ACTION_BRANE_NOR_VERDICT_UPDATED" -> {
                // A verdict only counts while the filter is enabled.
                if (state.integrityState !is BraneNorState.Enabled) return
                val verdict = baladActions.payload as SpoofingVerdict
                state = state.copy(integrityState = BraneNorState.Enabled(verdict))
                sendWithCode(2)
            }

            "ACTION_BRANE_NOR_SPOOFING_SIMULATION_CHANGED" -> {
                // Simulated spoofing is a debug-build tool only.
                state = state.copy(
                    isSpoofingSimulationEnabled = buildConfigProvider.debug && baladActions.payload as Boolean
                )
                sendWithCode(3)
            }
        }
    }
}
