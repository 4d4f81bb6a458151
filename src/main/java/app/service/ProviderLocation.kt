package app.service

import app.data.repository.MapEventHandler
import app.lanrato.LanraToActor
import app.navigation.mapper.LanraToMapper
import app.store.IntPair

/**
 * The navigation service's subscriber for the road reports along the route: at the navigation's first progress
 * (store 8000, code 1) it starts the actor's pull of the reports of the route being navigated, which the shutdown
 * receiver's reset stops.
 */
class ProviderLocation(private val lanraToActor: LanraToActor) : MapEventHandler {
    private var pulling = false

    override fun handleEvent(event: IntPair) {
        if (!pulling && event == IntPair(8000, 1)) {
            pulling = true
            lanraToActor.startNavigationReportsPull(LanraToMapper::toRequestEntity)
        }
    }
}
