/*
 * Adapts a Glide custom target to a DrawableCallback: a loaded drawable goes to onLoaded, while a
 * failed load and a cleared target both go to onFailed, with the error drawable or the
 * placeholder.
 */
package app.imageloading

import android.graphics.drawable.Drawable
import app.imageloading.model.ImageCallbacks
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(private val callback: ImageCallbacks.DrawableCallback) : CustomTarget<Drawable>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback.onFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback.onLoaded(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback.onFailed(placeholder)
    }
}
