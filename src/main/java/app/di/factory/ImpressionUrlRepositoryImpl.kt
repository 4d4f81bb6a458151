/*
 * Sends an impression URL through the external URL API as a Completable, and replaces any error
 * from that call with the error the data error mapper produces for it.
 */
package app.di.factory

import analytics.ImpressionUrlRepository
import app.api.ExternalUrlApi
import app.data.mapper.DataErrorMapper
import io.reactivex.Completable

internal class ImpressionUrlRepositoryImpl(
    private val externalUrlDataSource: ExternalUrlApi,
    private val dataErrorMapper: DataErrorMapper,
) : ImpressionUrlRepository {
    override fun trackImpression(impressionUrl: String): Completable =
        externalUrlDataSource.sendUrl(impressionUrl).onErrorResumeNext {
            Completable.error(
                dataErrorMapper.map(it),
            )
        }
}
