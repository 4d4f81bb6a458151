package ui.list

/**
 * A row of [ItemAdapter]: a text header or a row with an icon.
 */
sealed class ListItem {
    data class TextItem(val text: String) : ListItem()

    data class IconItem(val text: String, val imageUrl: String, val color: String?) : ListItem()
}
