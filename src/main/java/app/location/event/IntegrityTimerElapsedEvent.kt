/*
 * An event that a GNSS timer elapsed, with its TimerId and an epoch value.
 */
package app.location.event

import gnss.timer.TimerId

data class IntegrityTimerElapsedEvent(
    val timer: TimerId,
    val epoch: Long,
) : Event
