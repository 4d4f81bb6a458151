/*
 * Holds either an image's preview URL, or a video's thumbnail URL, length in seconds and optional
 * caption.
 */
package poi.taster

sealed class TasterMediaItem {
    data class Image(val preview: String) : TasterMediaItem()
    data class Video(
        val thumbnail: String,
        val lengthSeconds: Int,
        val caption: String?
    ) : TasterMediaItem()
}
