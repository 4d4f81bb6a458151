/*
 * Holds a local image path and its upload state, STATE_UPLOADING or STATE_ERROR.
 */
package ir.obredex.domain.entity.poi

data class PreUploadImage(val path: String, @State val state: Int) : BaladImage() {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class State

    companion object {
        const val STATE_UPLOADING = 1
        const val STATE_ERROR = 2
    }
}
