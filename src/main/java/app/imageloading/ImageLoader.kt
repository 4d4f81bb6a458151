/*
 * Starts Glide image loads from an ImageRequest. load copies the optional fields of a request into
 * a new builder, points it at an ImageView and passes the result to submit. submit maps each field
 * onto a Glide request, attaches an ImageRequestListener so the request's callback hears the
 * outcome, and then picks the target.
 */
package app.imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoader {

    /**
     * Cancels any Glide request on the view through the application context's request manager,
     * then empties the view so no old image stays shown.
     */
    fun clear(imageView: ImageView) {
        Glide.with(imageView.context.applicationContext).clear(imageView)
        imageView.setImageDrawable(null)
    }

    /**
     * Any loadInto on the incoming request is replaced by the ImageView target; each other field
     * is copied only when it is not null.
     */
    fun load(context: Context, imageView: ImageView, request: ImageRequest) {
        val requestBuilder = ImageRequest.ImageRequestBuilder()
            .setImageSource(request.imageSource)
        request.placeholderSource?.let { placeholderSource ->
            requestBuilder.setPlaceholderSource(placeholderSource)
        }
        request.errorSource?.let { errorSource ->
            requestBuilder.setErrorSource(errorSource)
        }
        request.callback?.let { callback2 ->
            requestBuilder.setCallback(callback2)
        }
        request.targetSize?.let { targetSize ->
            requestBuilder.setTargetSize(targetSize)
        }

        requestBuilder.setLoadInto(ImageCallbacks.ImageViewTargetBuilder(imageView))
            .build()
            .run {
                submit(context, this)
            }
    }

    fun submit(context: Context, request: ImageRequest) {
        // The request is bound to the given context, and imageSource.model is handed to Glide
        // unchanged.
        val requestBuilder = Glide.with(context).load(request.imageSource.model)
        request.targetSize?.let { targetSize ->
            requestBuilder.override(targetSize.width, targetSize.height)
        }
        request.placeholderSource?.let { placeholderSource ->
            when (placeholderSource) {
                is PlaceholderSource.DrawableSource -> requestBuilder.placeholder(placeholderSource.drawable)
                is PlaceholderSource.ResourceIdSource -> requestBuilder.placeholder(placeholderSource.resourceId)
            }
        }

        request.errorSource?.let { errorSource ->
            requestBuilder.error(errorSource.model)
        }

        // The listener is set before into(), because into() starts the request.
        requestBuilder.listener(ImageRequestListener(request))
        // With no loadInto, an empty target still starts the load, so the callback hears the result.
        request.loadInto?.let { loadInto ->
            when (loadInto) {
                is ImageCallbacks.ImageViewTargetBuilder -> requestBuilder.into(loadInto.imageView)
                is ImageCallbacks.DrawableCallback -> requestBuilder.into(DrawableTarget(loadInto))
            }
        } ?: requestBuilder.into(object : CustomTarget<Drawable>() {
            // Both overrides do nothing; the result reaches the caller only through the listener.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = Unit

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

}
