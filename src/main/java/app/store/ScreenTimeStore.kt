/*
 * Adds up screen-on time during navigation. Screen on stores a Started chunk with its uptime.
 * Screen off turns it into an Ended chunk whose length is added to the running total. The reset
 * action restores the default state, and no codes are ever sent.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationScreenTimerStoreState
import ir.obredex.domain.entity.screentime.TimeChunkEntity

class ScreenTimeStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 6500), NavigationStateHolder3 {
    override var state = NavigationScreenTimerStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                state = NavigationScreenTimerStoreState()
            }

            "ACTION_NAVIGATION_SCREEN_ON" -> {
                // A second screen-on before a screen-off overwrites the start time, so the earlier
                // interval is never counted.
                state = state.copy(
                    lastTimeChunk = TimeChunkEntity.Started(baladActions.payload as Long)
                )
            }

            "ACTION_NAVIGATION_SCREEN_OFF" -> {
                // Only a Started chunk is counted. A screen-off with no start, or a repeated
                // screen-off, is ignored, so nothing is counted twice.
                state.lastTimeChunk.let { startedTimeChunk ->
                    if (startedTimeChunk is TimeChunkEntity.Started) {
                        val endedTimeChunk =
                            TimeChunkEntity.Ended((baladActions.payload as Long) - startedTimeChunk.uptimeMillis)
                        // Example: a start at uptime 10000 and a screen-off payload of 25000 give
                        // a duration of 15000, which is added to the total.
                        state = state.copy(
                            lastTimeChunk = endedTimeChunk,
                            upToLastEndedTimeChunkScreenTimeInMillis = state.upToLastEndedTimeChunkScreenTimeInMillis + endedTimeChunk.durationMillis
                        )
                    }
                }
            }
        }
    }
}
