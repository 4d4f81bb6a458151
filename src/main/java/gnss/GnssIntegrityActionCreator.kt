/*
 * Turns spoofing verdicts and the spoofing-simulation switch into actions sent through the
 * dispatcher, one action per call with the argument as its payload.
 */
package gnss

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.location.SpoofingVerdict

class GnssIntegrityActionCreator(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun updateVerdict(verdict: SpoofingVerdict) {
        dispatch(BaladAction("ACTION_BRANE_NOR_VERDICT_UPDATED", verdict))
    }

    fun setSpoofingSimulationEnabled(enabled: Boolean) {
        dispatch(BaladAction("ACTION_BRANE_NOR_SPOOFING_SIMULATION_CHANGED", enabled))
    }
}
