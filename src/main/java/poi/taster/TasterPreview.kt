package poi.taster

/**
 * Base type for preview entries; TasterPreviewText is one case.
 */
sealed class TasterPreview
