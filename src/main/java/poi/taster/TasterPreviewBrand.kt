/*
 * Title, subtitle, icon URL and info text shown in a taster brand row.
 */
package poi.taster

data class TasterPreviewBrand(
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val info: String,
) : TasterPreview()
