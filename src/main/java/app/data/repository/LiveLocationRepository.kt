/*
 * Creates and updates live locations and reads their link. createLiveLocation and
 * getLiveLocationLink emit a LiveLocationLinkEntity. updateLiveLocation and getLiveLocations emit
 * Unit, so their callers learn only of completion or an error.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

interface LiveLocationRepository {
    fun createLiveLocation(createLiveLocationRequestEntity: CreateLiveLocationRequestEntity): Single<LiveLocationLinkEntity>

    fun updateLiveLocation(liveLocationLinkUpdateLinkRequestEntity: LiveLocationUpdateLinkRequestEntity): Single<Unit>

    fun getLiveLocations(): Single<Unit>

    fun getLiveLocationLink(): Single<LiveLocationLinkEntity>
}
