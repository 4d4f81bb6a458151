/*
 * Binds a URL to an ImageView. It first clears any earlier load for the view, makes the view
 * visible and shows the placeholder. It then submits a new request only when the URL is non-blank,
 * using the same placeholder for the loading and error states.
 */
package app.image

import android.view.View
import android.widget.ImageView
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ErrorSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.resource.AppDrawable

fun ImageView.loadImage(url: String?) {
    ImageLoader.clear(this)
    visibility = View.VISIBLE
    // A null or blank URL stops here, so the view keeps this placeholder.
    setImageResource(AppDrawable.ic_image_placeholder)
    if (!url.isNullOrBlank()) ImageLoader.submit(
        context = context,
        request = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(url))
            .setPlaceholderSource(PlaceholderSource.ResourceIdSource(AppDrawable.ic_image_placeholder))
            .setErrorSource(ErrorSource.ResourceIdSource(AppDrawable.ic_image_placeholder))
            .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(this))
            .build()
    )
}
