package app.poi

/**
 * An empty row that marks where a tab's section starts; text is the tab's anchor id.
 */
data class TextItem(val text: String) : PoiSectionItem() {
    val anchorId: String
        get() = text
}
