/*
 * Works out which air pollution node to report for the map's current view and dispatches it as an
 * action. Camera updates from onCameraChanged pass through a throttled stream that ignores small
 * moves. loadAirPollution supplies the data, and enable or disable supplies a flag. combineLatest
 * emits only once all three subjects hold a value, so no node update is dispatched before the data
 * has loaded, enable or disable has been called, and a camera has arrived. After that, a change to
 * any of the three recomputes the node.
 */
package app.actors

import app.action.BaseActionCreator
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.AirPollutionRepository
import app.reports.containsPoint
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.domain.entity.exception.BaladException
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AirPollutionActor(dispatcher: ActionDispatcher, private val airPollutionRepository: AirPollutionRepository) : BaseActionCreator(dispatcher) {
    /**
     * BehaviorSubjects keep their latest value, so combineLatest can reuse the data or the flag
     * whenever only the camera changes.
     */
    private val cameraPositionSubject = BehaviorSubject.create<CameraPosition>()
    private val pollutionSubject = BehaviorSubject.create<AirPollutionEntity>()
    private val enabledSubject = BehaviorSubject.create<Boolean>()

    /**
     * Squared planar distance in degrees, with no square root because it is only used to compare
     * nodes. For example, a latitude difference of 0.003 and a longitude difference of 0.004 give
     * 0.000025.
     */
    private fun squaredDistance(latitude1: Double, latitude2: Double, longitude1: Double, longitude2: Double): Double {
        return (latitude1 - latitude2).let {
            it * it
        } + (longitude1 - longitude2).let {
            it * it
        }
    }

    // Keeps the previous camera unless the zoom or the position changed noticeably.
    private fun selectSignificantCamera(previousCameraOptional: Optional<CameraPosition>, currentCamera: CameraPosition): Optional<CameraPosition> {
        // Example: with a previous camera at zoom 14 and latitude 35.700, a camera at zoom 14.5
        // and latitude 35.701 keeps the previous one. A latitude of 35.703 differs by 0.003, which
        // is over 0.002, so the current camera is taken.
        val previousCamera = previousCameraOptional.orElse(null)
        if (previousCamera == null ||
            abs(previousCamera.zoom - currentCamera.zoom) > 1.0 ||
            abs(previousCamera.latitude - currentCamera.latitude) > 0.002 ||
            abs(previousCamera.longitude - currentCamera.longitude) > 0.002
        ) {
            return Optional.ofNullable(currentCamera)
        }
        // Returning the previous value unchanged lets distinctUntilChanged below drop this
        // emission.
        return previousCameraOptional
    }

    /**
     * Returns null if no bounding box contains the camera, no zoom level of that box covers the
     * zoom, or the chosen level has no nodes. When several boxes or levels match, the first in
     * list order wins.
     */
    private fun findNearestNode(entity: AirPollutionEntity, position: CameraPosition): AirPollutionNodeEntity? {
        val boundingBoxEntity = entity.pollutionBoundingBoxes.firstOrNull {
            // Stored with latitude before longitude.
            val boundingBox =
                BoundingBox.fromLngLats(it.boundingBox[1], it.boundingBox[0], it.boundingBox[3], it.boundingBox[2])
            val point = Point.fromLngLat(position.longitude, position.latitude)
            boundingBox.containsPoint(point)
        } ?: return null
        val zoomEntity = boundingBoxEntity.zoomLevels.firstOrNull {
            // Both bounds are inclusive, so a zoom exactly on a shared boundary matches the
            // earlier level.
            position.zoom >= it.minZoom && position.zoom <= it.maxZoom
        } ?: return null
        return zoomEntity.airPollutionNode.minByOrNull {
            squaredDistance(it.latitude, position.latitude, it.longitude, position.longitude)
        }
    }

    init {
        // throttleLast keeps only the newest camera in each 600 ms window. scan first emits its
        // empty seed, which filter removes. The first real camera always passes because there is
        // no previous camera to compare with.
        cameraPositionSubject
            .throttleLast(600, TimeUnit.MILLISECONDS)
            .scan(Optional.ofNullable(null as CameraPosition?), this::selectSignificantCamera)
            .distinctUntilChanged()
            .filter { it.isPresent }
            .map { it.get() }
            .let {
                // When disabled, no search runs and an empty Optional is emitted, so listeners
                // receive a null node.
                Observable.combineLatest(pollutionSubject, it, enabledSubject, { entity, position, isEnabled ->
                    Optional.ofNullable(if (isEnabled) findNearestNode(entity, position) else null)
                })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The payload is null when the feature is disabled or no node matched.
                dispatch(BaladAction("ACTION_AIR_POLLUTION_NODE_UPDATE", it.orElse(null)))
            }
    }

    fun onCameraChanged(cameraPosition: CameraPosition) {
        cameraPositionSubject.onNext(cameraPosition)
    }

    /**
     * The caller's CompositeDisposable owns the request, so clearing it cancels the load.
     */
    fun loadAirPollution(disposable: CompositeDisposable) {
        airPollutionRepository
            .getAirPollution()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AirPollutionEntity> {
                override fun onSuccess(airPollution: AirPollutionEntity) {
                    // Pushed before the received action so the node stream can recompute with the
                    // new data.
                    pollutionSubject.onNext(airPollution)
                    dispatch(BaladAction("ACTION_AIR_POLLUTION_RECEIVED", airPollution))
                }

                // pollutionSubject is not touched, so any earlier data stays in use for node
                // updates.
                override fun onError(e: Throwable) {
                    Logger2.e(e)
                    dispatch(BaladAction("ACTION_AIR_POLLUTION_FAILED", e))
                }

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }
            })
    }

    fun disable() {
        enabledSubject.onNext(false)
    }

    fun enable() {
        enabledSubject.onNext(true)
    }

    /**
     * Only dispatches the expired action. The stored data and the node stream are left as they
     * are.
     */
    fun expire() {
        dispatch(BaladAction("ACTION_AIR_POLLUTION_EXPIRED", BaladException("Expire")))
    }

    companion object {
    }
}
