/*
 * Sealed image whose generalId is an ImageEntity id or a PreUploadImage path.
 */
package ir.obredex.domain.entity.poi

sealed class BaladImage {
    val generalId
        get() = when (this) {
            is ImageEntity -> this.id
            is PreUploadImage -> this.path
        }
}
