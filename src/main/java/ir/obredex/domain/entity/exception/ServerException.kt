/*
 * Wraps an API error body and a status code, taking the message from error, or else from message.
 */
package ir.obredex.domain.entity.exception

import ir.obredex.domain.entity.ApiErrorEntity
import retrofit2.HttpException

class ServerException(val apiErrorEntity: ApiErrorEntity?,
    val code: Int = 0,
    e: HttpException? = null,
) : BaladException(apiErrorEntity?.error ?: apiErrorEntity?.message, e)
