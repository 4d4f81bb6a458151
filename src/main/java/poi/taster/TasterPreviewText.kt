/*
 * A styled text preview with an optional icon URL, as another TasterPreview kind.
 */
package poi.taster

data class TasterPreviewText(
    val style: String,
    val iconUrl: String?,
    val text: String
) : TasterPreview()
