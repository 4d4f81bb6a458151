package app.map2

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer
import io.reactivex.Observable
import io.reactivex.Single

object MapCameraUtils {

    @JvmStatic
    fun setLayerVisibility(layer: Layer, visible: Boolean) {
        layer.setLayerVisibility(visible)
    }

    /**
     * Emits the time in milliseconds of each camera move until disposed.
     */
    @JvmStatic
    fun cameraMoves(map: MapboxMap): Observable<Long> = Observable.create { emitter ->
        val listener = MapboxMap.OnCameraMoveListener { emitter.onNext(System.currentTimeMillis()) }
        map.addOnCameraMoveListener(listener)
        emitter.setCancellable { map.removeOnCameraMoveListener(listener) }
    }

    /**
     * Emits the time in milliseconds each time the camera comes to rest, until disposed.
     */
    @JvmStatic
    fun cameraIdles(map: MapboxMap): Observable<Long> = Observable.create { emitter ->
        val listener = MapboxMap.OnCameraIdleListener { emitter.onNext(System.currentTimeMillis()) }
        map.addOnCameraIdleListener(listener)
        emitter.setCancellable { map.removeOnCameraIdleListener(listener) }
    }

    /**
     * Emits the begin, each step and the end of every pinch gesture, until disposed.
     */
    @JvmStatic
    fun scaleGestures(map: MapboxMap): Observable<GestureEvent> = Observable.create { emitter ->
        val listener = object : MapboxMap.OnScaleListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector) = emitter.onNext(GestureEvent.ScaleBeginEvent)
            override fun onScale(detector: StandardScaleGestureDetector) = emitter.onNext(GestureEvent.ScaleEvent)
            override fun onScaleEnd(detector: StandardScaleGestureDetector) = emitter.onNext(GestureEvent.ScaleEndEvent)
        }
        map.addOnScaleListener(listener)
        emitter.setCancellable { map.removeOnScaleListener(listener) }
    }

    /**
     * A picture of the map at the given camera position. The map's own camera is put back once
     * the picture is taken.
     */
    @JvmStatic
    fun snapshot(map: MapboxMap, context: Context, position: CameraPosition): Single<Bitmap> = Single.create { emitter ->
        val previous = map.cameraPosition
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        map.snapshot { bitmap ->
            map.moveCamera(CameraUpdateFactory.newCameraPosition(previous))
            emitter.onSuccess(bitmap)
        }
    }
}
