/*
 * One score cell: a label with an optional value and icon URL.
 */
package poi.taster

data class TasterPreviewScore(
    val label: String,
    val value: String?,
    val iconUrl: String?
)
