/*
 * Declares a suspending lookup that returns a Boolean wrapped in Result for a given string id.
 */
package analytics

import ir.obredex.domain.entity.Result

interface BooleanResultRepository {
    suspend fun getBooleanResult(id: String): Result<Boolean>
}
