/*
 * Forwards Glide's success and failure events to the request's Callback2 handler and returns its
 * answer to Glide. With no callback it returns false, so Glide goes on to update the target as
 * usual.
 */
package app.imageloading

import android.graphics.drawable.Drawable
import app.imageloading.model.Callback2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestListener(private val request: ImageRequest) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val callback = request.callback ?: return false
        // The when covers Callback2.Handler alone; a true from onError keeps Glide from setting
        // the error drawable on the target.
        return when (callback) {
            is Callback2.Handler -> {
                callback.onError(e)
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val callback = request.callback ?: return false
        return when (callback) {
            is Callback2.Handler -> {
                callback.onSuccess(resource)
            }
        }

    }
}
