/*
 * Implements PoiDeletion by requesting the given impressionUrl through DynamicUrlApi as a
 * Completable.
 */
package app.repository

import app.api.DynamicUrlApi
import app.data.mapper.DataErrorMapper
import app.data.repository.PoiDeletion
import io.reactivex.Completable

class ImpressionRepositoryImpl(
    private val externalUrlDataSource: DynamicUrlApi,
    private val dataErrorMapper: DataErrorMapper
) : PoiDeletion {

    override fun deletePoi(impressionUrl: String): Completable {
        // Completion passes through; any error is replaced by its DataErrorMapper mapping.
        return externalUrlDataSource.getUrl(impressionUrl).onErrorResumeNext { error ->
            Completable.error(dataErrorMapper.map(error))
        }
    }
}
