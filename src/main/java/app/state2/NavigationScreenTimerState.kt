/*
 * Tracks navigation screen time as the total of ended time chunks plus any chunk still running.
 */
package app.state2

import ir.obredex.domain.entity.screentime.TimeChunkEntity

data class NavigationScreenTimerStoreState(
    val lastTimeChunk: TimeChunkEntity? = null,
    val upToLastEndedTimeChunkScreenTimeInMillis: Long = 0,
) {
    /**
     * A Started chunk adds the time since its uptimeMillis, so 5000 stored plus 12000 minus 10000
     * gives 7000. Any other chunk, or null, returns the stored total alone.
     */
    fun getScreenTimeMillis(nowMillis: Long): Long {
        return when (val lastTimeChunk = lastTimeChunk) {
            is TimeChunkEntity.Started -> {
                upToLastEndedTimeChunkScreenTimeInMillis +
                    (nowMillis - lastTimeChunk.uptimeMillis)
            }
            else -> {
                upToLastEndedTimeChunkScreenTimeInMillis
            }
        }
    }
}
