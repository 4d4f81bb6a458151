package app.imageloading.model

/**
 * What an image request loads; model is handed to the loader as is.
 */
sealed class ImageSource<T : Any>(val model: T) {

    class Url(url: String) : ImageSource<String>(url)
}
