package voice

import app.data.repository.MapEventHandler
import app.store.IntPair
import app.store.NavigationOffRouteStateProvider
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

/**
 * Says that the navigation reroutes when the off-route store (8100) starts asking for a new route.
 */
class OffRouteVoiceListener(
    private val offRouteStore: NavigationOffRouteStateProvider,
    private val instructionManager: InstructionManager,
) : MapEventHandler {

    override fun handleEvent(event: IntPair) {
        if (event.first != 8100 || event.second != 1) return
        if (offRouteStore.state.offRouteResult is NavigationOffRouteResultEntity.Requesting) {
            instructionManager.play(InstructionEvent.OFF_ROUTE.speechAnnouncement)
        }
    }
}
