/*
 * Answers whether a phone number is registered by calling the feature-enable service inside the
 * base class's safeCall and reducing the reply to a Boolean Result.
 */
package app.repository

import app.api.FeatureEnableService
import app.data.mapper.DataErrorMapper
import app.data.repository.UserRegistrationRepository
import app.dispatch.DispatcherProvider
import ir.obredex.domain.entity.Result

class AskRepositoryImpl
constructor(
    private val askDataSource: FeatureEnableService,
    dataErrorMapper: DataErrorMapper,
    dispatcherProvider: DispatcherProvider
) :
    BaseRepository(dataErrorMapper, dispatcherProvider), UserRegistrationRepository {

    override suspend fun isPhoneRegistered(normalizedPhone: String?): Result<Boolean> {
        // A success keeps only the reply's enable flag, and a failure is returned unchanged; the
        // phone value, null included, goes to the service as given.
        return when (val result = safeCall { askDataSource.isEnabled(normalizedPhone) }) {
            is Result.Success -> Result.Success(result.data.enable)
            is Result.Failed -> result
        }
    }
}
