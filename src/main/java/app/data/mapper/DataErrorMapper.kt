/*
 * Turns any throwable into a BaladException. gRPC status errors use their own converter, I/O
 * failures become network errors, HTTP errors become server errors with the parsed error body and
 * status code, and coroutine timeouts become timeout errors. Anything else is wrapped with its
 * message and cause.
 */
package app.data.mapper

import app.error.grpc.toBaladException
import com.google.gson.Gson
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.sentry.android.core.SentryLogcatAdapter
import ir.obredex.domain.entity.ApiErrorEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

class DataErrorMapper(private val gson: Gson) {

    /**
     * Each error is logged before mapping, and an existing BaladException is returned as is
     * instead of being rewrapped.
     */
    fun map(error: Throwable): BaladException {
        SentryLogcatAdapter.d("DataErrorMapper", "$error")
        return when (error) {
            is StatusException ->
                error.toBaladException()
            is StatusRuntimeException ->
                error.toBaladException()
            is BaladException -> error
            is IOException -> {
                NetworkException(error.message, cause = error)
            }
            is HttpException -> {
                // A missing response, a missing body or a parse failure yields null here instead
                // of propagating.
                val apiErrorEntity: ApiErrorEntity? = try {
                    val json = error.response()!!.errorBody()!!.string()
                    gson.fromJson(json, ApiErrorEntity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
				// A null result falls back to an entity of three empty strings.
				val apiError = apiErrorEntity ?: ApiErrorEntity("", "", "")
				ServerException(apiError, error.code(), error)
			}
			is TimeoutCancellationException -> TimeoutException()
			else -> BaladException(error.message, cause = error)
        }
    }
}
