package search.items

/**
 * The first row of the shortcuts list, shown as a spacer above the other shortcuts.
 */
object CurrentLocationItem : ViewTypedItem()
