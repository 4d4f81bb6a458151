/*
 * Bundles what the preview screen needs for one step: progress, banner, and a camera target point
 * and bearing, any of which may be null.
 */
package navigation.preview

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.geojson.Point

data class PreviewStepUiEffect(
    val progress: RouteProgress?,
    val banner: BannerInstructions?,
    val cameraPoint: Point?,
    val cameraBearing: Float?
)
