/*
 * Groups optional resize, rotate, crop and autorotate settings, each defaulting to null.
 */
package app.reports

data class ImageOptions constructor(
    val resize: ImageSizes? = null,
    val rotate: RotateOption? = null,
    val crop: CropOption? = null,
    val autorotate: AutoRotateOption? = null
) {
}
