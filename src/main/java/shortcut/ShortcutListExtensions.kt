package shortcut

/**
 * The list with the show-more entry added at its end.
 */
fun List<ShortcutItem>.appendShowMore(showMoreItem: ShortcutItem): List<ShortcutItem> = this + showMoreItem
