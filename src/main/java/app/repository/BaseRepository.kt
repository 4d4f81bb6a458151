package app.repository

import app.data.mapper.DataErrorMapper
import app.dispatch.DispatcherProvider
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs data-source calls on the io dispatcher and turns their errors into Result.Failed through
 * DataErrorMapper. Cancellation is rethrown, never mapped.
 */
abstract class BaseRepository(
    protected val dataErrorMapper: DataErrorMapper,
    protected val dispatcherProvider: DispatcherProvider,
) {
    protected suspend fun <T> safeCall(block: suspend () -> T): Result<T> =
        withContext(dispatcherProvider.io()) {
            try {
                Result.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.Failed(dataErrorMapper.map(e))
            }
        }

    protected suspend fun <T> execute(block: suspend () -> T): Result<T> = safeCall(block)

    /**
     * The body of a 2xx reply with its status code. A non-2xx reply is mapped as an HttpException
     * and still carries its code; a call that throws has no code.
     */
    protected suspend fun <T> executeRequest(block: suspend () -> Response<T>): Pair<Result<T>, Int?> {
        var code: Int? = null
        val result = safeCall {
            val response = block()
            code = response.code()
            if (!response.isSuccessful) throw HttpException(response)
            response.body() as T
        }
        return Pair(result, code)
    }
}
