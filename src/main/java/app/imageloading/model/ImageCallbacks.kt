/*
 * There are two delivery choices. One puts the image straight into an ImageView; the other passes
 * the loaded drawable, or an optional failure drawable, to a subclass callback.
 */
package app.imageloading.model

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Where a request delivers its image.
 */
sealed class ImageCallbacks {

    class ImageViewTargetBuilder(val imageView: ImageView) : ImageCallbacks()

    abstract class DrawableCallback : ImageCallbacks() {

        abstract fun onLoaded(drawable: Drawable)

        abstract fun onFailed(drawable: Drawable?)
    }
}
