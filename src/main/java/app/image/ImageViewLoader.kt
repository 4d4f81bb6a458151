package app.image

import android.view.View
import android.widget.ImageView
import app.image.loader.ImageLoader
import app.image.loader.ImageRequest
import app.image.target.ImageSource
import app.image.target.ImageSourceHolder
import app.image.target.ImageViewTarget
import app.image.target.PlaceholderSource
import app.resource.AppDrawable

fun ImageView.loadImage(url: String?) {
    // Runs before the placeholder is set, so a request already attached to this view is handled
    // before the view is reset for the new URL.
    ImageLoader.clear(this)
    visibility = View.VISIBLE
    setImageResource(AppDrawable.ic_image_placeholder)
    // A null or blank url enqueues nothing, so the view keeps the placeholder and stays visible.
    if (!url.isNullOrBlank()) ImageLoader.enqueue(
        context = context,
        request = ImageRequest.Builder()
            .source(ImageSource.Builder(url))
            .placeholder(PlaceholderSource.Builder(AppDrawable.ic_image_placeholder))
            .error(ImageSourceHolder.Builder(AppDrawable.ic_image_placeholder))
            .target(ImageViewTarget.Builder(this))
            .build()
    )
}
