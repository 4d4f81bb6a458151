/*
 * Progress and ETA update for a session; both dates default to the time of construction.
 */
package voiceconfig

import java.util.Date

data class NavigationHistoryUpdate(
    val session: String = "",
    val progress: Int = 0,
    val eta: Date = Date(),
    val updateAt: Date = Date()
)
