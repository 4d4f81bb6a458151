/*
 * Pairs a suspending session sync with a synchronous reset of local data.
 */
package analytics

interface SessionSyncRepository {
    suspend fun syncSession()
    fun resetLocalData()
}
