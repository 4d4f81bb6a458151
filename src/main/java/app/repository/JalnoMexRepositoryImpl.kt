package app.repository

import app.api.JalnoMexApi
import app.data.mapper.DataErrorMapper
import app.data.repository.JalnoMexRepository
import io.reactivex.Single
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

class JalnoMexRepositoryImpl(
  private val advertDataSource: JalnoMexApi,
  private val dataErrorMapper: DataErrorMapper
) : JalnoMexRepository {
    /**
     * Origin and destination feed the navigation-preview endpoint. A null point sends null for
     * both of its coordinates.
     */
    override fun getHomeAdverts(
        origin: LatLngEntity?,
        destination: LatLngEntity?,
        previousAdvertToken: String?
    ): Single<JalnoMexResponseEntity> =
        advertDataSource.getNavigationPreviewAdverts(
            originLat = origin?.latitude,
            originLng = origin?.longitude,
            destinationLat = destination?.latitude,
            destinationLng = destination?.longitude,
            previousAdvertToken = previousAdvertToken
        )

    /**
     * A null camera position sends null latitude and longitude; both flags are passed through
     * unchanged, null included.
     */
    override fun getCameraAdverts(
        cameraPosition: CameraPosition?,
        refreshFirst: Boolean?,
        lastAd: Boolean?
    ): Single<JalnoMexResponseEntity> =
        advertDataSource.getHomeAdverts(
            latitude = cameraPosition?.latitude,
            longitude = cameraPosition?.longitude,
            refreshFirst = refreshFirst,
            lastAd = lastAd
        )
}
