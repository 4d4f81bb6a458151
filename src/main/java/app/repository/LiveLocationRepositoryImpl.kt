/*
 * Wraps each call of the live location API in an RxJava Single whose errors are replaced by the
 * result of DataErrorMapper, so callers receive mapped errors instead of raw data-source failures.
 * The class holds no state; each method only forwards its argument and adds the same error
 * mapping.
 */
package app.repository

import app.api.LiveLocationApi
import app.data.mapper.DataErrorMapper
import app.data.repository.LiveLocationRepository
import io.reactivex.Single
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

class LiveLocationRepositoryImpl(
    private val liveLocationDataSource: LiveLocationApi,
    private val dataErrorMapper: DataErrorMapper
) :
    LiveLocationRepository {

    /**
     * The mapping runs only on error; successful values pass through unchanged.
     */
    override fun getLiveLocationLink(): Single<LiveLocationLinkEntity> {
        return liveLocationDataSource.getLiveLocationLink()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun createLiveLocation(
        createLiveLocationRequestEntity: CreateLiveLocationRequestEntity
    ): Single<LiveLocationLinkEntity> {
        return liveLocationDataSource.createLiveLocation(createLiveLocationRequestEntity)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun updateLiveLocation(
        liveLocationUpdateLinkRequestEntity: LiveLocationUpdateLinkRequestEntity
    ): Single<Unit> {
        return liveLocationDataSource.updateLiveLocation(liveLocationUpdateLinkRequestEntity)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * Returns the result of the data source's cancelLiveLocation call, with the same error mapping
     * as the other methods.
     */
    override fun getLiveLocations(): Single<Unit> {
        return liveLocationDataSource.cancelLiveLocation()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }
}
