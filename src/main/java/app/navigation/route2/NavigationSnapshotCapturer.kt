/*
 * Runs when a map snapshot is ready: shows the bitmap in the snapshot ImageView, hides the
 * MapView, captures the whole root view as a new bitmap for the listener, then hides the image and
 * shows the map again. Because of this order, the captured bitmap shows the snapshot image where
 * the map was, along with the rest of the screen.
 */
package app.navigation.route2

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.resource.ids.IdRes
import bitmap.callback.BitmapListener
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import ir.obredex.navigation.ui.NavigationView

class NavigationSnapshotCapturer(
    private val navigationView: NavigationView,
    private val snapshotListener: BitmapListener
) : MapboxMap.SnapshotReadyCallback {

    override fun onSnapshotReady(bitmap: Bitmap) {
        val snapshotView = showSnapshot(bitmap)
        captureSnapshot()
        hideSnapshot(snapshotView)
    }

    private fun captureSnapshot() {
        val mapView = navigationView.findViewById<MapView>(IdRes.mapView)
        mapView.visibility = View.INVISIBLE
        val bitmap = captureBitmap(mapView)
        snapshotListener.onBitmap(bitmap)
    }

    private fun captureBitmap(mapView: View): Bitmap {
        val view: View = mapView.rootView
        view.isDrawingCacheEnabled = true
        val drawingCache = view.drawingCache
        // Copied because turning the drawing cache off on the next line releases the cached
        // bitmap.
        val bitmap = Bitmap.createBitmap(drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    private fun hideSnapshot(imageView: ImageView) {
        imageView.visibility = View.INVISIBLE
        val mapView = navigationView.findViewById<MapView>(IdRes.mapView)
        mapView.visibility = View.VISIBLE
    }

    private fun showSnapshot(bitmap: Bitmap): ImageView {
        val imageView = navigationView.findViewById<ImageView>(IdRes.snapshotView)
        imageView.visibility = View.VISIBLE
        imageView.setImageBitmap(bitmap)
        return imageView
    }
}
