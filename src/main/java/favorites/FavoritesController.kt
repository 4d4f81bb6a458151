package favorites

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Ties the saved places of [viewModel] to the main screen's map and layout.
 */
class FavoritesController(
    private val activity: AppCompatActivity,
    private val viewModel: PlacesViewModel,
    private val rootView: View,
    private val map: MapboxMap
)
