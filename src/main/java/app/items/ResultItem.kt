package app.items

/**
 * A row of the navigation screen's option and stop lists, identified by id.
 */
sealed class ResultItem(val id: String) {
    /** A stop bundle: its slug, name, icon URL and whether it is marked new. */
    class IconItem(id: String, val title: String, val icon: String?, val isNew: Boolean?) : ResultItem(id)

    class TitleItem(id: String, val title: String) : ResultItem(id)

    class ToggleItem(id: String, val title: String, val isChecked: Boolean) : ResultItem(id)

    /** An option row with a drawable icon. */
    class CountItem(id: String, val title: String, val iconRes: Int) : ResultItem(id)
}
