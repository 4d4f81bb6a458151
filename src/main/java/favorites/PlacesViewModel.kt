package favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

/**
 * Keeps the map area the saved places are shown for; the map screen reports every camera change.
 */
class PlacesViewModel : ViewModel() {

    class CameraArea(val bounds: LatLngBounds, val zoom: Double, val center: LatLng)

    private val cameraArea = MutableLiveData<CameraArea>()

    fun getCameraArea(): LiveData<CameraArea> = cameraArea

    fun onCameraChanged(bounds: LatLngBounds, zoom: Double, center: LatLng) {
        cameraArea.value = CameraArea(bounds, zoom, center)
    }
}
