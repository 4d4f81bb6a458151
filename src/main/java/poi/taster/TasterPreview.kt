package poi.taster

/**
 * Base type for preview entries; TasterPreviewText is one case.
 */
sealed class TasterPreview

/** The scores widget's cells, in order. */
data class ScoresWidgetData(val scores: List<TasterPreviewScore>) : TasterPreview()

/** The media widget's pages, in order. */
data class MediaWidgetData(val items: List<TasterMediaItem>) : TasterPreview()
