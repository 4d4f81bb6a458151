/*
 * Holds an immutable description of one image load: the source, an optional placeholder, an error
 * image, a callback, a target size and a destination. Instances are made only through the nested
 * builder. Its setters each store one field and return the builder for chaining, and build copies
 * the current values into a new ImageRequest.
 */
package app.imageloading

import app.imageloading.model.Callback2
import app.imageloading.model.ErrorSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSize
import app.imageloading.model.ImageSource
import app.imageloading.model.PlaceholderSource

class ImageRequest
private constructor(
    val imageSource: ImageSource<*>,
    val placeholderSource: PlaceholderSource<*>?,
    val errorSource: ErrorSource<*>?,
    val callback: Callback2?,
    val targetSize: ImageSize?,
    val loadInto: ImageCallbacks?
) {

    class ImageRequestBuilder {
        /**
         * imageSource has no default, so build throws UninitializedPropertyAccessException if
         * setImageSource was never called.
         */
        lateinit var imageSource: ImageSource<*>
            private set
        private var placeholderSource: PlaceholderSource<*>? = null
        private var errorSource: ErrorSource<*>? = null
        private var callback: Callback2? = null
        private var targetSize: ImageSize? = null
        private var loadInto: ImageCallbacks? = null

        /**
         * Calling build again after more setters gives a new request; requests that were already
         * built keep the earlier values.
         */
        fun build(): ImageRequest {
            return ImageRequest(
                imageSource,
                placeholderSource,
                errorSource,
                callback,
                targetSize,
                loadInto
            )
        }

        fun setErrorSource(errorSource: ErrorSource<*>): ImageRequestBuilder {
            this.errorSource = errorSource
            return this
        }

        fun setImageSource(imageSource: ImageSource<*>): ImageRequestBuilder {
            this.imageSource = imageSource
            return this
        }

        fun setCallback(callback: Callback2): ImageRequestBuilder {
            this.callback = callback
            return this
        }

        /**
         * A second call replaces the earlier value; ImageLoader.load overwrites it with an
         * ImageView target.
         */
        fun setLoadInto(loadInto: ImageCallbacks): ImageRequestBuilder {
            this.loadInto = loadInto
            return this
        }

        fun setPlaceholderSource(placeholderSource: PlaceholderSource<*>): ImageRequestBuilder {
            this.placeholderSource = placeholderSource
            return this
        }

        fun setTargetSize(targetSize: ImageSize): ImageRequestBuilder {
            this.targetSize = targetSize
            return this
        }
    }
}
