/*
 * Forwards advert requests to the advert API, splitting nullable positions into separate nullable
 * latitude and longitude arguments and returning the API's Single as it is, without using the
 * error mapper.
 */
package app.repository

import app.api.MapAdvertApi
import app.data.mapper.DataErrorMapper
import app.data.repository.MapAdvertRepository
import io.reactivex.Single
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity

class MapAdvertRepositoryImpl(
  private val advertDataSource: MapAdvertApi,
  private val dataErrorMapper: DataErrorMapper
) : MapAdvertRepository {
    /**
     * Calls the API's navigation-preview endpoint; a null origin or destination sends null for
     * both of its coordinates.
     */
    override fun getHomeAdverts(
        origin: LatLngEntity?,
        destination: LatLngEntity?,
        previousAdvertToken: String?
    ): Single<MapAdvertResponseEntity> =
        advertDataSource.getNavigationPreviewAdverts(
            originLat = origin?.latitude,
            originLng = origin?.longitude,
            destinationLat = destination?.latitude,
            destinationLng = destination?.longitude,
            previousAdvertToken = previousAdvertToken
        )

    /**
     * Calls the API's home-advert endpoint with the camera's coordinates, or with nulls if no
     * camera position is given.
     */
    override fun getCameraAdverts(
        cameraPosition: CameraPosition?,
        refreshFirst: Boolean?,
        lastAd: Boolean?
    ): Single<MapAdvertResponseEntity> =
        advertDataSource.getHomeAdverts(
            latitude = cameraPosition?.latitude,
            longitude = cameraPosition?.longitude,
            refreshFirst = refreshFirst,
            lastAd = lastAd
        )
}
