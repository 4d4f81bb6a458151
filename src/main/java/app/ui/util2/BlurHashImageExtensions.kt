/*
 * Loads a URL image into an ImageView and shows a blurred preview from a BlurHash string while the
 * real image loads. A preview found in the cache is used at once. Otherwise the hash is decoded
 * off the main thread, and the URL request is submitted when decoding ends, with or without the
 * preview.
 */
package app.ui.util2

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.blurhash.BlurHash
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import io.reactivex.schedulers.Schedulers

/**
 * Width and height reach only decode. The cache lookup uses the hash alone, so a cached preview is
 * reused whatever size is asked for.
 */
fun ImageView.loadImageWithBlurHash(
    url: String,
    hashStr: String,
    blurHashHelper: BlurHash,
    width: Int,
    height: Int
) {
    val cachePath =
        blurHashHelper.getCached(hashStr)
    // A cache hit submits the request right away, with no decoding and no thread switch.
    if (cachePath != null) {
        ImageLoader.submit(
            context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(url))
                .setPlaceholderSource(PlaceholderSource.DrawableSource(BitmapDrawable(resources, cachePath)))
                .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(this))
                .build()
        )
    } else {
        // Cleared so the previous image does not show while the hash is decoded on the io
        // scheduler. If decoding fails, the URL image is requested without a placeholder.
        setImageDrawable(null)
        blurHashHelper.decode(
            hashStr,
            width,
            height
        )
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // This runs on the main thread because of observeOn, and the decoded bitmap
                    // becomes the placeholder here.
                    ImageLoader.submit(
                        context,
                        ImageRequest.ImageRequestBuilder()
                            .setImageSource(ImageSource.Url(url))
                            .setPlaceholderSource(PlaceholderSource.DrawableSource(BitmapDrawable(resources, it)))
                            .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(this))
                            .build()
                    )
                },
                {
                    ImageLoader.submit(
                        context,
                        ImageRequest.ImageRequestBuilder()
                            .setImageSource(ImageSource.Url(url))
                            .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(this))
                            .build()
                    )
                }
            )
    }
}
