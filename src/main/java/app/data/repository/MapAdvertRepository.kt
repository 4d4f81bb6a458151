/*
 * Fetches map adverts in two ways: for a span between two coordinates with a map type, or for a
 * camera position with satellite and 3D flags. Every argument is nullable.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity

interface MapAdvertRepository {
    fun getHomeAdverts(
        from: LatLngEntity?,
        to: LatLngEntity?,
        mapType: String?,
    ): Single<MapAdvertResponseEntity>

    fun getCameraAdverts(
        position: CameraPosition?,
        isInSatellite: Boolean?,
        is3dMap: Boolean?,
    ): Single<MapAdvertResponseEntity>
}
