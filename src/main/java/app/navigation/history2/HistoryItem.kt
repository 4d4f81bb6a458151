package app.navigation.history2

/**
 * Marks the list items that can be kept as history items.
 */
interface HistoryItem
