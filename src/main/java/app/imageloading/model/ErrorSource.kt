package app.imageloading.model

import androidx.annotation.DrawableRes

/**
 * What is shown when a request fails; model is handed to the loader's error request as is.
 */
sealed class ErrorSource<T : Any>(val model: T) {

    class ResourceIdSource(@DrawableRes resourceId: Int) : ErrorSource<Int>(resourceId)
}
